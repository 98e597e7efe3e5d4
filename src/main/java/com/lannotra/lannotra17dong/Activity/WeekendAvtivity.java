/*
 * Weekend-event page built only from intent extras: title, price, and plain-text share
 * description. It wires back, two share buttons and sign-up, then sends message 1003 to its
 * handler. The tab fragments read the same extras through getProductBundle. A stored UID triggers
 * a user-state check. Sign-up goes through login when there is no UID; otherwise it goes straight
 * to the order form.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import com.lannotra.lannotra17dong.HashUtil;
import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.PagerSlidingTabStrip;

/**
 * 周末活动: the product put as "product_id" with its "product_name", "product_price", "type" and the HTML
 * of its two tabs 活动介绍 ("product_description") and 注意事项 ("product_paymentdescription");
 * shares to WeChat and signs up.
 */
public class WeekendAvtivity extends BaseActivity {

	/**
	 * Static, so the product id is shared by every instance; each onCreate overwrites it from its
	 * intent.
	 */
	static String productId;
	String shareTitle, shareDescription, actionTarget, actionExtra, cloudUrl, vendorPhoneNumber;
	SharedPreferences preferences;
	DisplayMetrics displayMetrics;
	PagerSlidingTabStrip tabs;
	Fragment introFragment, noticeFragment;
	Handler handler = new WeekendMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weekend);
		preferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		cloudUrl = MainActivity.getPreference(this, "ServerAddress", getString(R.string.defaultServerAddress));
		productId = getIntent().getStringExtra("product_id");
		// The product name serves both as the share title and as actionTarget.
		actionTarget = shareTitle = getIntent().getStringExtra("product_name");
		actionExtra = getIntent().getStringExtra("product_price");
		String description = getIntent().getStringExtra("product_description");
		// The description's HTML is reduced to trimmed plain text for sharing; a missing
		// description gives "".
		shareDescription = description == null ? "" : Html.fromHtml(description).toString().trim();
		((TextView) findViewById(R.id.weekend_title)).setText(shareTitle);
		((TextView) findViewById(R.id.weekend_price)).setText("￥" + actionExtra);
		findViewById(R.id.backBtn).setOnClickListener(new WeekendFinishListener(this));
		findViewById(R.id.weekend_share).setOnClickListener(new ShareListener(this));
		findViewById(R.id.weekend_share_timeline).setOnClickListener(new ShareWithIconListener(this));
		findViewById(R.id.weekend_sign_up).setOnClickListener(new WeekendActionListener(this));
		handler.sendEmptyMessage(1003);
		// The state check runs only when a UID is stored; an empty UID means nobody is logged in.
		String uid = preferences.getString("UID", "");
		if (!uid.equals("")) {
			new UserStateChecker(this, this).execute(cloudUrl, uid, preferences.getString("user_password", ""),
					HashUtil.deviceUuid(this));
		}
	}

	/** The tabs' HTML, for CourseFragment and CostFragment. */
	public Bundle getProductBundle() {
		// All extras are handed over, so the fragments can read both HTML keys directly.
		return getIntent().getExtras();
	}

	void initTabs() {
		tabs.setShouldExpand(true);
		tabs.setIndicatorColor(Color.parseColor("#d63231"));
		tabs.setSelectedTextColor(Color.parseColor("#d63231"));
		// 15sp is converted to pixels with displayMetrics, which must be set before this runs; for
		// example, a scaledDensity of 2.0 gives 30 px.
		tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, displayMetrics));
	}

	/** Signs up for the product: logged out, through the login first. */
	void performAction(String productName, String productPrice) {
		Intent intent;
		// The same empty-UID test used in onCreate.
		if (preferences.getString("UID", "").equals("")) {
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			intent = new Intent(this, LoginActivity.class);
			// The "order" identifier goes to LoginActivity.
			intent.putExtra("identifier", "order");
		} else {
			intent = new Intent(this, OrderFormActivity2.class);
			intent.putExtra("product_id", productId);
			intent.putExtra("product_name", productName);
			intent.putExtra("product_price", productPrice);
			// The price is sent twice, as "product_price" and as "pricek".
			intent.putExtra("pricek", productPrice);
			intent.putExtra("type", getIntent().getStringExtra("type"));
		}
		startActivity(intent);
	}
}
