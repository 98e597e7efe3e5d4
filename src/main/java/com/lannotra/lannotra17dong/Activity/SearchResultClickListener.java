/*
 * Opens ProductDetailsActivity for the tapped grid item. It passes the Product2 at that position
 * in SearchActivity's resultList as extras: its ids, prices, flags and points, with the type's
 * display name as the title.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.util.Product2;

/**
 * A tapped search result: its product's detail page.
 */
class SearchResultClickListener implements AdapterView.OnItemClickListener {
	private final SearchActivity activity;

	SearchResultClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes resultList directly, so the grid must show that list in the same order.
		Product2 product = (Product2) activity.resultList.get(position);
		Intent intent = new Intent(activity, ProductDetailsActivity.class);
		intent.putExtra("product_id", product.getProductId());
		intent.putExtra("product_vendorid", product.getVendorId());
		// The prices are passed with the ￥ prefix that parseProducts added.
		intent.putExtra("productmarketprice", product.getMarketPrice());
		intent.putExtra("product17dongprice", product.getDongPrice());
		intent.putExtra("producthascoupon", product.getHasCoupon());
		intent.putExtra("producthaspromotion", product.getHasPromotion());
		intent.putExtra("productpoints", product.getPoints());
		intent.putExtra("title", ClassifyActivity.nameOf(activity, R.array.product_types, product.getProductType()));
		intent.putExtra("type", product.getProductType());
		activity.startActivity(intent);
	}
}
