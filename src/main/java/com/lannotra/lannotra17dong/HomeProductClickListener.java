/*
 * Opens ProductDetailsActivity for a tapped row of the home training list. It reads the Product2
 * at the tapped index from HomeActivity.trainItems and copies its id, vendor id, market and dong
 * prices, coupon and promotion flags, points and product type into Intent extras. The "title"
 * extra is HomeActivity.getTypeTitle applied to that product type.
 */
package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lannotra.lannotra17dong.Activity.ProductDetailsActivity;
import com.lannotra.lannotra17dong.util.Product2;

class HomeProductClickListener implements AdapterView.OnItemClickListener {

	HomeProductClickListener(HomeActivity activity) {
		this.home = activity;
	}

	final HomeActivity home;

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index,
			long arg) {
		Intent iDetail = new Intent(home,
				ProductDetailsActivity.class);
		// index is used directly against trainItems, so that list must hold a Product2 at every
		// position the list view can report; each extra re-reads and re-casts the same element.
		iDetail.putExtra("product_id", ((Product2) home.trainItems.get(index)).getProductId());
		iDetail.putExtra("product_vendorid", ((Product2) home.trainItems.get(index)).getVendorId());
		iDetail
				.putExtra("productmarketprice", ((Product2) home.trainItems.get(index)).getMarketPrice());
		iDetail.putExtra("product17dongprice", ((Product2) home.trainItems.get(index))
				.getDongPrice());
		iDetail.putExtra("producthascoupon", ((Product2) home.trainItems.get(index)).getHasCoupon());
		iDetail
				.putExtra("producthaspromotion", ((Product2) home.trainItems.get(index)).getHasPromotion());
		iDetail.putExtra("productpoints", ((Product2) home.trainItems.get(index)).getPoints());
		iDetail.putExtra("title", home.getTypeTitle(((Product2) home.trainItems.get(index))
				.getProductType()));
		iDetail.putExtra("type", ((Product2) home.trainItems.get(index)).getProductType());
		home.startActivity(iDetail);
	}
}
