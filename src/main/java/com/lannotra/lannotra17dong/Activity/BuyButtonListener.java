/*
 * Handles a tap on the product page's buy button, reading all its data from the ProductDetailsTask
 * that attached it. A tap for which ClickGuard.isFastDoubleClick returns true is dropped. With no
 * stored user id and an empty login token it opens LoginActivity; otherwise it opens
 * OrderFormActivity2 with the product's details as extras.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.ClickGuard;
import com.lannotra.lannotra17dong.util.UserPreferences;

class BuyButtonListener implements View.OnClickListener {
	final ProductDetailsTask	detailTask;

	BuyButtonListener(ProductDetailsTask detailTask) {
		this.detailTask = detailTask;
	}

	public void onClick(View view) {
		if (ClickGuard.isFastDoubleClick()) {
			return;
		}
		// Both the stored user id and the activity's login token must be empty to count as logged
		// out; either one being set lets the order go ahead.
		if (new UserPreferences(detailTask.activity.getApplicationContext()).getUserId()
				.equals("")
				&& detailTask.activity.loginToken.equals("")) {
			Intent i = new Intent(detailTask.activity, LoginActivity.class);
			i.putExtra("identifier", "order");
			Toast.makeText(detailTask.context, detailTask.context.getString(R.string.pandenlu),
					Toast.LENGTH_SHORT).show();
			detailTask.activity.startActivity(i);
		} else {
			Intent j = new Intent(detailTask.activity,
					OrderFormActivity2.class);
			j.putExtra("product_name", detailTask.activity.productName);
			// price holds the ￥-prefixed sale price and discountPrice the raw product_price,
			// because applyDetail copies one into the other before overwriting price.
			j.putExtra("product_price", detailTask.price);
			j.putExtra("type", detailTask.activity.productType);
			j.putExtra("pricek", detailTask.discountPrice);
			j.putExtra("product_vendorid", detailTask.activity.vendorId);
			j.putExtra("product_applicableage", detailTask.applicableAge);
			j.putExtra("product_area", detailTask.area);
			j.putExtra("product_item", detailTask.activity.productItem);
			j.putExtra("product_id", ProductDetailsActivity.productId);
			j.putExtra("productmarketprice", detailTask.activity.marketPrice);
			j.putExtra("product_traveltype", detailTask.travelType);
			j.putExtra("productseckill",detailTask.seckill);
			j.putExtra("product_avatar", detailTask.activity.productAvatar);
			j.putExtra("product_traveldays", detailTask.travelDays);
			j.putExtra("product_travelendplace", detailTask.travelEndPlace);
			j.putExtra("product_travelstartplace", detailTask.travelStartPlace);
			j.putExtra("product_maxdeductiblepoints", detailTask.activity.maxDeductiblePoints);
			j.putExtra("titlep", detailTask.activity.typeText.getText().toString().trim());
			// beginDate and endDate are only set for categories whose event time applyDetail
			// parses; for the others this extra reads "null-null".
			j.putExtra("datah", detailTask.beginDate + "-" + detailTask.endDate);
			detailTask.activity.startActivity(j);
		}
	}
}
