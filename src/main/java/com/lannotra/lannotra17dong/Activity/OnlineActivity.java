/*
 * Lets the user pay an order by Alipay, WeChat or bank card. onCreate copies the order's details
 * from the intent extras, shows the name and the price, and binds one listener to each payment
 * button. pay and wechatPay both start WechatPrepayTask with the name, price, trade number and the
 * channel name. wechatPay first saves the order type, title and source flags to the "userInfo"
 * preferences. The static helpers build and sign the Alipay order string; OrderActivity also uses
 * them. getPayOrder builds the key-sorted order map for the bank-card payment.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.ProgressWheel;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Map;
import java.util.TreeMap;

/**
 * 在线支付：选择支付宝、微信或银行卡支付订单。
 */
public class OnlineActivity extends BaseActivity {
	/** The merchant's Alipay partner, seller and RSA private key (PKCS#8, Base64): not in this code. */
	private static final String PARTNER = "YOUR_ALIPAY_PARTNER";
	private static final String SELLER = "YOUR_ALIPAY_SELLER";
	private static final String RSA_PRIVATE = "YOUR_ALIPAY_RSA_PRIVATE_KEY";

	/**
	 * Set from the intent extras in onCreate; any extra the starter leaves out stays null. userId
	 * and remarks come from UserInfoHelper instead.
	 */
	String payType, competitionState, orderDetailsState, outTradeNo, productName, fullPrice, productTitle,
			orderType, userId, productId, counts, sceneId, usedPoints, contacts, contactsPhone, remarks,
			invoiceType, deliveryAddressId, invoiceHeader, travellerIds, notes;
	Context context;
	View loadingView;
	ProgressWheel loadingIndicator;
	ProgressDialog progressDialog;
	/**
	 * Each handler is created with this activity, which receives its results.
	 */
	Handler payHandler = new OnlineMessageHandler(this);
	Handler securePayHandler = new PayQueryHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.online_pay);
		context = this;
		Intent intent = getIntent();
		productName = intent.getStringExtra("orderName");
		outTradeNo = intent.getStringExtra("order_id");
		fullPrice = intent.getStringExtra("final_price");
		competitionState = intent.getStringExtra("Competition");
		// The extra key must match the starter's key exactly, spelling included, or the field
		// stays null.
		orderDetailsState = intent.getStringExtra("OederDetails");
		productId = intent.getStringExtra("product_id");
		counts = intent.getStringExtra("rnum");
		sceneId = intent.getStringExtra("scene_id");
		usedPoints = intent.getStringExtra("zintegral");
		contacts = intent.getStringExtra("lianxi_item");
		contactsPhone = intent.getStringExtra("phoneet_item");
		travellerIds = intent.getStringExtra("deductibleTv");
		invoiceType = intent.getStringExtra("invoicetype");
		deliveryAddressId = intent.getStringExtra("address_id");
		invoiceHeader = intent.getStringExtra("invoiceheader");
		productTitle = intent.getStringExtra("titlep");
		orderType = intent.getStringExtra("typeo");
		notes = intent.getStringExtra("preorder_notes");
		UserInfoHelper helper = new UserInfoHelper(getApplicationContext());
		userId = helper.getUserId();
		remarks = helper.getRemarks();

		((TextView) findViewById(R.id.pay_product_name)).setText(productName);
		((TextView) findViewById(R.id.pay_price)).setText("￥" + fullPrice);
		loadingView = findViewById(R.id.loadingLayout);
		loadingIndicator = (ProgressWheel) findViewById(R.id.loadingView);
		// Built once here; showing and dismissing it happen elsewhere.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在支付…");
		findViewById(R.id.backBtn).setOnClickListener(new OnlineFinishClickListener(this));
		findViewById(R.id.pay_alipay).setOnClickListener(new AlipayClickListener(this));
		findViewById(R.id.pay_wechat).setOnClickListener(new WeChatClickListener(this));
		findViewById(R.id.pay_bank).setOnClickListener(new PayClickListener(this));
	}

	void showConfirmDialog() {
		// Confirm goes on to ConfirmOrderDialogListener; cancel goes to
		// OnlineFinishDialogListener, not just closing the dialog.
		new AlertDialog.Builder(this).setTitle("确认").setMessage("确认支付订单吗？")
				.setPositiveButton("确定", new ConfirmOrderDialogListener(this))
				.setNegativeButton("取消", new OnlineFinishDialogListener(this)).show();
	}

	/** 支付宝：服务器确认订单后由 OnlineMessageHandler 签名并调起支付。 */
	void pay() {
		// The fourth argument names the channel; wechatPay passes "wechat" to the same task.
		new WechatPrepayTask(this).execute(productName, fullPrice, outTradeNo, "alipay");
	}

	/** 微信：先记下支付结果页要读的订单类型和来源，再向服务器取预支付单。 */
	void wechatPay() {
		SharedPreferences.Editor editor = getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
		editor.putString("typeo", orderType);
		editor.putString("titlep", productTitle);
		// A null flag is saved as "n", so a later reader always finds a value.
		editor.putString("isCompetition", competitionState == null ? "n" : competitionState);
		editor.putString("isOederDetails", orderDetailsState == null ? "n" : orderDetailsState);
		// commit writes before the task starts, so the values are in place whenever the result is
		// read.
		editor.commit();
		new WechatPrepayTask(this).execute(productName, fullPrice, outTradeNo, "wechat");
	}

	void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/** The order in Alipay's order-string form. */
	static String buildOrderInfo(String outTradeNo, String subject, String body, String price) {
		// Each value is wrapped in double quotes and not escaped. Trade number "A1", subject and
		// body "Tea" and price "9.9" give
		// ...&out_trade_no="A1"&subject="Tea"&body="Tea"&total_fee="9.9"&service=....
		return "partner=\"" + PARTNER + "\"&seller_id=\"" + SELLER + "\"&out_trade_no=\"" + outTradeNo
				+ "\"&subject=\"" + subject + "\"&body=\"" + body + "\"&total_fee=\"" + price
				+ "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
	}

	/** The RSA (SHA1) signature of the order with the merchant key, or "" while there is none. */
	static String sign(String content) {
		// Any failure, such as a key that does not decode or parse, returns "" rather than
		// throwing.
		try {
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(KeyFactory.getInstance("RSA")
					.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(RSA_PRIVATE, Base64.DEFAULT))));
			// The content is signed as UTF-8 bytes, matching the _input_charset the order string
			// declares.
			signature.update(content.getBytes("UTF-8"));
			// NO_WRAP keeps the Base64 signature on one line, so it fits inside the quoted sign
			// value.
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Appended after the sign parameter by the caller; it is not part of the signed content.
	 */
	static String getSignType() {
		return "sign_type=\"RSA\"";
	}

	/** The order for the bank-card (LianLian) payment. */
	Object getPayOrder() {
		// TreeMap keeps the keys sorted, so iteration runs money_order, name_goods, no_order,
		// oid_partner, user_id.
		Map<String, String> order = new TreeMap<String, String>();
		order.put("oid_partner", "YOUR_LIANLIAN_PARTNER");
		order.put("user_id", userId);
		order.put("no_order", outTradeNo);
		order.put("name_goods", productName);
		order.put("money_order", fullPrice);
		return order;
	}
}
