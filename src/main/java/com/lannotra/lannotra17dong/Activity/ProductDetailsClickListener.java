/*
 * Item-click handler that opens product details. It copies the tapped product's id, prices, coupon
 * and promotion flags, points and type from productList into intent extras, along with the trimmed
 * title text.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class ProductDetailsClickListener implements AdapterView.OnItemClickListener {
	final ClassifyActivity activity;
	ProductDetailsClickListener(ClassifyActivity classifyActivity) {
		super();
		this.activity = classifyActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity,ProductDetailsActivity.class);
		// position is used as a direct index into productList, so no row may come before the
		// products. ProductItemClickListener subtracts one instead.
		intent.putExtra("product_id", activity.productList.get(position).getProductId());
		intent.putExtra("productmarketprice", activity.productList.get(position).getMarketPrice());
		intent.putExtra("product17dongprice", activity.productList.get(position).getDongPrice());
		intent.putExtra("producthascoupon", activity.productList.get(position).getHasCoupon());
		intent.putExtra("producthaspromotion", activity.productList.get(position).getHasPromotion());
		intent.putExtra("productpoints", activity.productList.get(position).getPoints());
		intent.putExtra("type", activity.productList.get(position).getProductType());
		intent.putExtra("title", activity.titleText.getText().toString().trim());
		activity.startActivity(intent);
	}
}
