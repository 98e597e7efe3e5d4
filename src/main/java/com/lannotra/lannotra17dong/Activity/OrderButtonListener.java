/*
 * Handles the sign-up button, which applyDetail attaches next to the buy button and which reads
 * the same task fields. Logged-out users are sent to LoginActivity. For products whose category
 * text equals R.string.shangcheng it compares points: with too few it shows a toast and closes the
 * page, otherwise it opens IntegralExchangeActivity. Every other product goes to
 * OrderFormActivity2 with the same extras the buy button sends. Unlike the buy button, it applies
 * no fast double click check.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.util.UserPreferences;

class OrderButtonListener implements View.OnClickListener {
	final ProductDetailsTask detailTask;

	OrderButtonListener(ProductDetailsTask detailTask) {
		this.detailTask = detailTask;
	}

	public void onClick(View view) {
		if (new UserPreferences(detailTask.activity.getApplicationContext()).getUserId()
				.equals("") && detailTask.activity.loginToken.equals("")) {
			Intent i = new Intent(detailTask.activity, LoginActivity.class);
			i.putExtra("identifier", "order");
			Toast.makeText(detailTask.context, detailTask.context.getString(R.string.pandenlu),
					Toast.LENGTH_SHORT).show();
			detailTask.activity.startActivity(i);
		} else if (detailTask.productCategory
				.equals(detailTask.context.getString(R.string.shangcheng))
				&& detailTask.activity.availablePoints < detailTask.activity.requiredPoints) {
			Toast.makeText(detailTask.context, detailTask.context.getString(R.string.panjifen),
					Toast.LENGTH_SHORT).show();
			detailTask.activity.finish();// 当前不可以完成兑换
		} else if (detailTask.productCategory
				.equals(detailTask.context.getString(R.string.shangcheng))) {
			Intent items = new Intent(detailTask.activity, IntegralExchangeActivity.class);
			items.putExtra("product_name", detailTask.activity.productName);
			// The price sent here is the label text, which applyDetail set either to the discount
			// price followed by 分 or to the R.string.forfree text.
			items.putExtra("product_price", detailTask.activity.priceText.getText().toString()
					.trim());
			items.putExtra("products_id", ProductDetailsActivity.productId);
			detailTask.activity.startActivity(items);
		} else {
			Intent j = new Intent(detailTask.activity,
					OrderFormActivity2.class);
			j.putExtra("product_name", detailTask.activity.productName);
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
			j.putExtra("datah", detailTask.beginDate + "-" + detailTask.endDate);
			detailTask.activity.startActivity(j);
		}
	}
}
