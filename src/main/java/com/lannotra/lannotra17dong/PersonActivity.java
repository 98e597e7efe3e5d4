/*
 * Drives the personal-centre screen. onCreate builds the avatar display options, binds the views
 * and routes each entry's clicks to listener objects that receive this activity. loadUserInfo
 * reads the stored user through UserInfoHelper. When both the user name and user id are non-empty
 * it starts UserInfoTask; otherwise it fills the screen with logged-out placeholders. onCreate and
 * onResume both call loadUserInfo, so it runs twice on first display. onResume then starts a
 * UserStateCheckTask, and back opens an exit confirmation dialog.
 */
package com.lannotra.lannotra17dong;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lannotra.lannotra17dong.toosl.AppUtils;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.GifView;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

public class PersonActivity extends BaseActivity {

	SharedPreferences userPrefs;
	SharedPreferences.Editor prefsEditor = null;

	String userName, phoneNumber, serverAddress, sessionKey, userId, nickname,
	deviceId;
	Context context;
	public boolean loggedIn;
	TextView orderCountText, integralCountText, orderDiscountText, nameText,
	phoneText;

	DisplayImageOptions avatarOptions;
	ImageView avatarView, loginView, idDetailImage, phoneIcon;
	public ImageLoader imageLoader = ImageLoader.getInstance();

	View orderFormView, integrationView, preferentialView, informationView,
	serviceCenterView, expiryDateView, giftView, expiryLayout;

	RelativeLayout houdongLayout;
	View settingsView;

	private GifView expiryGif;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_info);
		// ImageLoader is a shared singleton, so this init affects every screen that uses
		// getInstance().
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));

		// 初始化组件值
		UserInfoHelper userinfo = new UserInfoHelper(getApplicationContext());
		userId = userinfo.getUserId();
		phoneNumber = userinfo.getPhoneNumber();
		deviceId = AppUtils.getDeviceId(this);
		context = this;

		// "userInfo" is a separate private preferences file from the package-named file that
		// MainActivity.getPreference reads.
		userPrefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);

		serverAddress = MainActivity.getPreference(context, "ServerAddress",
				getString(R.string.defaultServerAddress));

		// The avatar uses RGB_565, which has no alpha and half the memory of ARGB_8888. The
		// RoundedBitmapDisplayer(100) setting is passed to the display option as given.
		avatarOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.plugin_camera_no_pictures)
		.showImageForEmptyUri(R.drawable.plugin_camera_no_pictures)
		.showImageOnFail(R.drawable.ic_error).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisc(false).cacheInMemory(true)
		.displayer(new RoundedBitmapDisplayer(100)).cacheOnDisk(true).considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();

		userName = userinfo.getUserName();

		avatarView = (ImageView) findViewById(R.id.txiang);
		loginView = (ImageView) findViewById(R.id.login);
		idDetailImage = (ImageView) findViewById(R.id.id_detail_img);
		giftView = findViewById(R.id.xigei);
		nameText = (TextView) findViewById(R.id.name);// 我的姓名
		phoneText = (TextView) findViewById(R.id.id_phone);
		phoneIcon = (ImageView) findViewById(R.id.id_phone_icon);
		houdongLayout = (RelativeLayout) findViewById(R.id.houdong);

		orderFormView = findViewById(R.id.MyOrderform);
		integrationView = findViewById(R.id.MyIntegration);
		preferentialView = findViewById(R.id.MyPreferential);
		informationView = findViewById(R.id.MyInformation);
		serviceCenterView = findViewById(R.id.id_service_center);
		expiryDateView = findViewById(R.id.Expiry_date);
		expiryLayout = (LinearLayout) findViewById(R.id.expiry);

		integralCountText = (TextView) findViewById(R.id.id_integral_count);
		orderCountText = (TextView) findViewById(R.id.id_order_count);
		orderDiscountText = (TextView) findViewById(R.id.id_order_discount);
		settingsView = findViewById(R.id.Setup);
		expiryGif = (GifView) findViewById(R.id.Expiry_gif);
		expiryGif.setMovieResource(R.drawable.settings_gift);

		// 获取用户信息
		loadUserInfo();

		// 点击时间处理
		avatarView.setOnClickListener(new ProfileEntryListener(this));
		giftView.setOnClickListener(new PersonalCenterListener(this));
		informationView.setOnClickListener(new MessageEntryListener(this));// 我的信息
		serviceCenterView.setOnClickListener(new CallCenterListener(this));// 客服中心
		expiryDateView.setOnClickListener(new PrizeClickListener(this));
		settingsView.setOnClickListener(new SettingsClickListener(this));// 设置
		orderFormView.setOnClickListener(new OrdersClickListener(this));// 我的订单
		preferentialView.setOnClickListener(new CouponClickListener(this));// 我的优惠
		integrationView.setOnClickListener(new IntegralClickListener(this));// 我的积分
	}

	@Override
	protected void onDestroy() {
		imageLoader.stop();// 退出Activity时关闭ImageLoader
		super.onDestroy();
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always opens an exit confirmation instead of leaving the screen; other keys get the
		// default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// setCancelable(false) means neither back nor a touch outside dismisses the dialog.
			// Only the two buttons close it, and "否" with a null listener just dismisses.
			new AlertDialog.Builder(this)
			.setTitle("是否退出一起动？")
			.setIcon(android.R.drawable.ic_dialog_info)
			.setCancelable(false)
			.setPositiveButton("是",new ExitConfirmListener(this))
			.setNegativeButton("否", null).show();
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Re-reads the user fields on every call, so values changed by other screens show on return.
	 * sessionKey is filled from the phone number.
	 */
	private void loadUserInfo() {
		UserInfoHelper userinfo = new UserInfoHelper(getApplicationContext());
		userId = userinfo.getUserId();
		userName = userinfo.getUserName();
		sessionKey = userinfo.getPhoneNumber();
		phoneNumber = userinfo.getPhoneNumber();
		userinfo.getUserName();
		deviceId = AppUtils.getDeviceId(this);

		// Both values must be non-empty to fetch fresh data. For example, user id "" with a user
		// name set still shows the logged-out view.
		if (!userName.equals("") && !userId.equals("")) {
			new UserInfoTask(this, context).execute(new String[] {
					serverAddress, userId }); // 如果已经登录，获取最新的用户信息
		} else {
			showLoggedOut();
		}
	}
	/**
	 * Resets the three counters to "0", shows the login prompt in place of the phone number, hides
	 * the phone icon and widens the phone text to 20 ems for the prompt.
	 */
	private void showLoggedOut() {
		phoneText.setText(R.string.login_alert);
		phoneIcon.setVisibility(View.GONE);
		avatarView.setImageResource(R.drawable.unlogin_avatar);
		nameText.setText(R.string.login);
		phoneText.setMaxEms(20);
		orderCountText.setText("0");
		integralCountText.setText("0");
		orderDiscountText.setText("0");
	}

	@Override
	protected void onResume() {
		loadUserInfo();
		// Sends the real user id and device id only when both are non-empty; otherwise both are
		// sent as "0". The device UUID from HashUtil is always the fourth argument.
		if (!userId.equals("") && !deviceId.equals("")) {
			new UserStateCheckTask(this, context).execute(new String[] {
					serverAddress, userId, deviceId,
					HashUtil.deviceUuid(context) });// 将信息传入后台
		} else {
			new UserStateCheckTask(this, context).execute(new String[] {
					serverAddress, "0", "0", HashUtil.deviceUuid(context) });
		}
		super.onResume();
	}


}
