/*
 * Opens ProductDetailsActivity for the tapped list row. It copies the product's id, vendor id,
 * market and 17dong prices, coupon and promotion flags, points and type from activity.productList
 * into intent extras, plus a title derived from the type.
 */
package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lannotra.lannotra17dong.Activity.ProductDetailsActivity;

class ProductItemClickListener2 implements AdapterView.OnItemClickListener {
	final AuditionActivity activity;

	ProductItemClickListener2(AuditionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ProductDetailsActivity.class);
		// List positions are offset by one from productList indexes; for example, position 3 reads
		// productList element 2.
		intent.putExtra("product_id", activity.productList.get(position - 1).getProductId());
		intent.putExtra("product_vendorid", activity.productList.get(position - 1).getVendorId());
		intent.putExtra("productmarketprice", activity.productList.get(position - 1).getMarketPrice());
		intent.putExtra("product17dongprice", activity.productList.get(position - 1).getDongPrice());
		intent.putExtra("producthascoupon", activity.productList.get(position - 1).getHasCoupon());
		intent.putExtra("producthaspromotion", activity.productList.get(position - 1).getHasPromotion());
		intent.putExtra("productpoints", activity.productList.get(position - 1).getPoints());
		intent.putExtra("productpoints", activity.productList.get(position - 1).getPoints());
		intent.putExtra("type", activity.productList.get(position - 1).getProductType());
		// The title comes from getTitleForType, using the same product type that is sent in the
		// "type" extra.
		intent.putExtra("title", activity.getTitleForType(activity.productList.get(position - 1).getProductType()));
		activity.startActivity(intent);
	}
}
