/*
 * Payment success screen: keeps the "typeo" and "titlep" extras from the order flow and wires its
 * back, home and my-orders buttons to listeners that receive this activity.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.Bundle;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;

/**
 * 支付成功：返回该类商品列表或首页，或查看我的订单。
 */
public class PaymentSuccessfulActivity extends BaseActivity {
	String classifyType, classifyTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_successful);
		// Both are null when the launching intent lacks these extras.
		classifyType = getIntent().getStringExtra("typeo");
		classifyTitle = getIntent().getStringExtra("titlep");
		findViewById(R.id.backBtn).setOnClickListener(new PaymentSuccessBackListener(this));
		findViewById(R.id.payment_home).setOnClickListener(new PaymentSuccessHomeListener(this));
		findViewById(R.id.payment_orders).setOnClickListener(new PaymentToMyOrdersListener(this));
	}
}
