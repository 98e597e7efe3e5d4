/*
 * Shows a coupon's amount and validity period from intent extras and sets the receive button's
 * state from the Status extra. onCreate first fills userId from UserInfoHelper, then overwrites it
 * with the "Uid" extra. onResume, which always runs after onCreate, replaces it again with the
 * helper's value, so the stored user id is what the field holds while the screen is visible.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.ProgressWheel;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

/**
 * 类说明：领取优惠券Activity
 */
public class ReceiveCouponsAciivity extends BaseActivity
{
	Context context;
	String serverAddress;
	TextView moneyText, timeText, time2Text;
	/**服务端接口参数  userid*/
	String userId;
	/**服务端接口参数  领取状态*/
	String status;
	/**产品信息id*/
	String productId;
	/**服务端接口参数  优惠金额*/
	String couponWhenOrder;
	/**服务端接口参数 有效时间*/
	String couponValidDays;
	Button backButton, receiveButton;
	RelativeLayout loadingLayout;
	ProgressWheel loadingSpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.receivecoupons);
		this.context = this;
		serverAddress = MainActivity.getPreference(context, "ServerAddress", getString(R.string.defaultServerAddress));
		UserInfoHelper infoHelper = new UserInfoHelper(getApplicationContext());
		userId = infoHelper.getUserId();
		// A missing extra comes back as null and appears in the labels below as the text "null".
		couponWhenOrder = this.getIntent().getStringExtra("product_couponwhenorder");
		couponValidDays = this.getIntent().getStringExtra("product_couponwhenactivate");
		userId = this.getIntent().getStringExtra("Uid");
		status = this.getIntent().getStringExtra("Status");
		productId = this.getIntent().getStringExtra("products_id");
		receiveButton = (Button) findViewById(R.id.receive);
		backButton = (Button) findViewById(R.id.backBtn);
		moneyText = (TextView) findViewById(R.id.Money_tv);
		timeText = (TextView) findViewById(R.id.Time_tv);
		time2Text = (TextView) findViewById(R.id.Time2_tv);
		loadingLayout = (RelativeLayout) findViewById(R.id.loadingProgress);
		loadingSpinner = (ProgressWheel) findViewById(R.id.loadingSpinner);
		moneyText.setText("优惠金额：" + couponWhenOrder + "元");
		timeText.setText("有效日期：" + couponValidDays + "天");
		time2Text.setText("*自领取后的" + couponValidDays + "天内使用");
		backButton.setOnClickListener(new ReceiveCouponsBackListener(this));
		// Status must be present, since equals is called on it. "1" shows a non-clickable claimed
		// button and "0" a clickable one handled by ReceiveCouponListener. Any other value leaves
		// the button as the layout defines it, with no listener set here.
		if (status.equals("1"))
		{
			receiveButton.setClickable(false);
			receiveButton.setBackgroundResource(R.drawable.shape_hue);
			receiveButton.setText(context.getString(R.string.yijlqu));
		}
		else if (status.equals("0"))
		{
			receiveButton.setBackgroundResource(R.drawable.shape_lonin);
			receiveButton.setText(context.getString(R.string.dianji));
			receiveButton.setOnClickListener(new ReceiveCouponListener(this));
		}
	}

	@Override
	protected void onResume()
	{
		// Re-reading here brings userId back to the stored account value each time the screen
		// returns to the foreground.
		UserInfoHelper infoHelper = new UserInfoHelper(getApplicationContext());
		userId = infoHelper.getUserId();
		super.onResume();
	}
}
