/*
 * Confirms an order before payment: travellers, contact, points, coupons, discount code and
 * remarks. onCreate copies the product, session, count and price from the intent extras and starts
 * with no points, invoice type "0" and an empty invoice header. It wires the rows and buttons,
 * builds the retry dialog and requests the address list. Because onResume always follows onCreate,
 * refreshOrder also runs on the first showing. It runs again on every return from a sub-page,
 * after remarks and coupon number are reread. submitOrder takes the contact fields and the price
 * FinalPriceTask2 confirmed. pay signs an Alipay order string with OnlineActivity's helpers and
 * starts AlipayRunnable on a new thread.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.NetworkUtil;
import com.lannotra.lannotra17dong.toosl.ProgressWheel;
import com.lannotra.lannotra17dong.toosl.SwitchView;
import com.lannotra.lannotra17dong.util.CouponInfo;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单确认：出行人、联系人、积分抵扣、优惠券、打折码与备注，提交订单后免费订单直接完成，其余用支付宝支付。
 */
public class OrderActivity extends BaseActivity {
	String ticketCount, extraCount, addressId, serverAddress, contactName, contactPhone, couponCount,
			couponPassword, couponSerialNumber, couponValue, displayPrice, finalPrice, freeOrderFlag,
			fullPrice, invoiceHeader, invoiceType, maxDeductiblePoints, notes, orderName, orderType,
			outTradeNo, priceConfirmed, productId, productTitle, remarks, sceneId, totalCount,
			travellerIdCardNo, travellerName, travellerType, uid, unitPrice, usedPoints, userId;
	Context context, taskContext;
	ArrayList<String> couponLabels = new ArrayList<String>();
	List<CouponInfo> coupons = new ArrayList<CouponInfo>();
	Map<String, ?> userInfo;
	TextView priceView, discountText, pointsDeductionText, couponCountView, travellerNameText;
	EditText contactNameInput, contactPhoneInput, pointsInput, couponPart1, couponPart2, couponPart3, couponPart4;
	android.view.View couponEntry, loadingLayout;
	ProgressWheel loadingView;
	SwitchView pointsSwitch;
	Dialog dialog;
	ProgressDialog progressDialog;
	OrderPayHandler payHandler = new OrderPayHandler(this);
	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_confirm);
		context = this;
		preferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		serverAddress = MainActivity.getPreference(context, "ServerAddress", getString(R.string.defaultServerAddress));
		userId = new UserInfoHelper(this).getUserId();
		Intent intent = getIntent();
		orderName = intent.getStringExtra("orderName");
		productId = intent.getStringExtra("product_id");
		sceneId = intent.getStringExtra("scene_id");
		ticketCount = intent.getStringExtra("rnum");
		// extraCount, usedPoints and invoiceType start at "0" and invoiceHeader at "", and these
		// go into the first price request.
		extraCount = "0";
		unitPrice = intent.getStringExtra("product_price");
		// The display text carries the ￥ sign that OrderFormActivity2 removed from the
		// "final_price" extra.
		displayPrice = "￥" + intent.getStringExtra("final_price");
		productTitle = intent.getStringExtra("titlep");
		orderType = intent.getStringExtra("typeo");
		maxDeductiblePoints = intent.getStringExtra("product_maxdeductiblepoints");
		usedPoints = "0";
		invoiceType = "0";
		invoiceHeader = "";

		((TextView) findViewById(R.id.order_name)).setText(orderName + " ×" + ticketCount);
		priceView = (TextView) findViewById(R.id.order_final_price);
		discountText = (TextView) findViewById(R.id.discount_amount);
		pointsDeductionText = (TextView) findViewById(R.id.points_deduction);
		couponCountView = (TextView) findViewById(R.id.coupon_count);
		travellerNameText = (TextView) findViewById(R.id.traveller_name);
		contactNameInput = (EditText) findViewById(R.id.contact_name);
		contactPhoneInput = (EditText) findViewById(R.id.contact_phone);
		pointsInput = (EditText) findViewById(R.id.points_input);
		couponPart1 = (EditText) findViewById(R.id.coupon_part1);
		couponPart2 = (EditText) findViewById(R.id.coupon_part2);
		couponPart3 = (EditText) findViewById(R.id.coupon_part3);
		couponPart4 = (EditText) findViewById(R.id.coupon_part4);
		couponEntry = findViewById(R.id.coupon_entry);
		loadingLayout = findViewById(R.id.loadingLayout);
		loadingView = (ProgressWheel) findViewById(R.id.loadingView);
		pointsSwitch = (SwitchView) findViewById(R.id.points_switch);
		priceView.setText(displayPrice);
		// The points field starts at the product's maximum deductible points.
		pointsInput.setText(maxDeductiblePoints);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在支付…");

		findViewById(R.id.backBtn).setOnClickListener(new OrderFinishClickListener(this));
		findViewById(R.id.order_submit).setOnClickListener(new FreePriceCheckListener(this));
		findViewById(R.id.coupon_submit).setOnClickListener(new CouponSubmitListener(this));
		couponEntry.setOnClickListener(new CouponClickListener(this));
		findViewById(R.id.remarks_row).setOnClickListener(new RemarksClickListener(this));
		findViewById(R.id.traveller_row).setOnClickListener(new OpenAddressListener(this));
		pointsSwitch.setOnStateChangedListener(new SwitchListener(this));
		// The retry dialog is built once and reused: refreshOrder shows it when there is no
		// network, and its retry button runs refreshOrder again.
		dialog = new Dialog(this);
		dialog.setContentView(R.layout.order_retry_dialog);
		dialog.findViewById(R.id.retry_button).setOnClickListener(new RefreshOrderListener(this));
		dialog.findViewById(R.id.retry_cancel).setOnClickListener(new DismissDialogListener(this));
		// The address list is requested once, here; the traveller, coupon and price requests come
		// from refreshOrder through onResume.
		new AddressListTask2(this, context, false).execute(new String[]{serverAddress, userId});
	}

	/** Back from the traveller, remarks or coupon page: what they chose is read again. */
	@Override
	protected void onResume() {
		super.onResume();
		// Reread on every resume, because the remarks page stores them through UserInfoHelper.
		remarks = new UserInfoHelper(this).getRemarks();
		notes = remarks;// the order's 备注
		// "" when no coupon has been chosen; the value goes into the next price request.
		couponValue = preferences.getString("couponno", "");
		refreshOrder();
	}

	/** Loads traveller, coupons and price, or offers to retry while there is no network. */
	void refreshOrder() {
		// Dismissed first, so a retry that fails again shows one dialog, not a stack of them.
		dialog.dismiss();
		// When offline, none of the three requests start, and the dialog offers to retry.
		if (!NetworkUtil.isConnected(this)) {
			dialog.show();
			return;
		}
		new TravellerListTask(this, context, false).execute(serverAddress, userId);
		new CouponListTask2(this, context, false).execute(new String[]{serverAddress, userId, productId, "0", "20", "1"});
		// The arguments are the server, product, session, ticket and extra counts, invoice type,
		// points used, coupon number and coupon password, in that order.
		new FinalPriceTask2(this, context, true).execute(serverAddress, productId, sceneId, ticketCount, extraCount,
				invoiceType, usedPoints, couponValue, couponPassword);
	}

	void submitOrder() {
		// Trimmed, so leading or trailing spaces in the fields never reach the order.
		contactName = contactNameInput.getText().toString().trim();
		contactPhone = contactPhoneInput.getText().toString().trim();
		// The order carries the price confirmed here (FinalPriceTask2's), not the form's total.
		fullPrice = finalPrice;
		// The address is the one picked in the list, or the first one that AddressListTask2 stored.
		addressId = new UserInfoHelper(this).getAddressId();
		new AlertDialog.Builder(this).setTitle("确认").setMessage("确认提交订单吗？")
				.setPositiveButton("确定", new OrderConfirmDialogListener(this)).setNegativeButton("取消", null).show();
	}

	/** 支付宝支付 */
	void pay() {
		// The order name is both subject and body; the amount is the confirmed finalPrice.
		String orderInfo = OnlineActivity.buildOrderInfo(outTradeNo, orderName, orderName, finalPrice);
		try {
			// The signature covers the string before "&sign" is added. It is URL-encoded because
			// Base64 can contain +, / and =. The sign_type part comes last, after the signature.
			orderInfo = orderInfo + "&sign=\"" + URLEncoder.encode(OnlineActivity.sign(orderInfo), "UTF-8") + "\"&"
					+ OnlineActivity.getSignType();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The payment runs on its own thread; the progress dialog is shown right after it starts.
		new Thread(new AlipayRunnable(this, orderInfo)).start();
		progressDialog.show();
	}
}
