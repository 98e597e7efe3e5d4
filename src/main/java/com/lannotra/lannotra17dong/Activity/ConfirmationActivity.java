/*
 * Copies the order's details from intent extras into fields, shows the order name and starts
 * FinalPriceTask with the server address, product, scene, traveller counts, invoice type, points
 * and coupon. submitOrder later sends those same fields, together with finalPrice and addressId,
 * to CreateOrderTask as one positional array.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.ProgressWheel;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

/**
 * 确认订单：向服务器取实付金额，免费订单直接提交完成，否则转到在线支付。
 */
public class ConfirmationActivity extends BaseActivity {
	String finalPrice, priceQueried, adultCount, childCount, userId, productId, sceneId, contactName,
			contactPhone, addressId, total, orderName, orderId, totalPoints, travellerIds, couponId,
			invoiceType, invoiceHeader, productTitle, orderType, orderNotes, baseUrl;
	Context context;
	TextView priceText;
	View progressLayout;
	ProgressWheel loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirmation);
		context = this;
		baseUrl = getString(R.string.defaultServerAddress);
		// The stored login's id, sent as the order's user.
		userId = new UserInfoHelper(getApplicationContext()).getUserId();
		Intent intent = getIntent();
		total = intent.getStringExtra("total");
		orderName = intent.getStringExtra("orderName");
		orderId = intent.getStringExtra("order_id");
		productId = intent.getStringExtra("product_id");
		sceneId = intent.getStringExtra("scene_id");
		adultCount = intent.getStringExtra("rnum");
		childCount = intent.getStringExtra("child_num");
		totalPoints = intent.getStringExtra("zintegral");
		contactName = intent.getStringExtra("lianxi_item");
		contactPhone = intent.getStringExtra("phoneet_item");
		travellerIds = intent.getStringExtra("deductibleTv");
		couponId = intent.getStringExtra("CouponId");
		invoiceType = intent.getStringExtra("invoicetype");
		invoiceHeader = intent.getStringExtra("invoiceheader");
		productTitle = intent.getStringExtra("titlep");
		orderType = intent.getStringExtra("typeo");
		// Extra keys differ from the field names; the assignments above are the mapping, e.g.
		// "rnum" to adultCount and "deductibleTv" to travellerIds.
		orderNotes = intent.getStringExtra("preorder_notes");

		((TextView) findViewById(R.id.order_name)).setText(orderName);
		priceText = (TextView) findViewById(R.id.order_final_price);
		progressLayout = findViewById(R.id.loadingLayout);
		loadingView = (ProgressWheel) findViewById(R.id.loadingView);
		// Nine values in order; the last is an empty string.
		new FinalPriceTask(this, context, true).execute(new String[]{baseUrl, productId, sceneId, adultCount,
				childCount, invoiceType, totalPoints, couponId, ""});
	}

	void submitOrder() {
		// Seventeen values in a fixed order, so adding or moving one shifts every later position.
		// The head count is summed as ints before the concatenation: "2" adults and "1" child give
		// "3", not "21". A null or non-numeric count throws NumberFormatException.
		new CreateOrderTask(this, context, true).execute(new String[]{baseUrl, userId, productId, "0",
				Integer.parseInt(adultCount) + Integer.parseInt(childCount) + "", finalPrice, sceneId, totalPoints,
				"0", contactName, contactPhone, new UserInfoHelper(context).getRemarks(), invoiceType, addressId,
				invoiceHeader, travellerIds, orderNotes});
	}
}
