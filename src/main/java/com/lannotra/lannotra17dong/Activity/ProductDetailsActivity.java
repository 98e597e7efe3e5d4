/*
 * Shows one product's page. onCreate picks the product id, binds every view, wires the click
 * listeners and starts two tasks: ProductDetailsTask loads the detail for productId, and
 * CheckStateTask checks the stored user. productId is static, so the product in front is shared by
 * every instance of this page; pageProductId keeps each page's own value, and onResume writes it
 * back. The four info buttons open dialogs through showInfoDialog, which keeps the tapped button
 * disabled while its dialog is up. The related rows reopen this same screen for another product
 * through handleItemClick.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.PagerSlidingTabStrip;
import com.lannotra.lannotra17dong.toosl.ProgressWheel;
import com.lannotra.lannotra17dong.util.UserInfoHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A product's page: its details, the description/cost/notes tabs, sign-up and buy, two related
 * products, the reviews, WeChat sharing and four info dialogs. ProductDetailsTask fills the views; the loaders it starts add the related products, the stock
 * and the share text.
 */
public class ProductDetailsActivity extends BaseActivity {
	/** The product of the page in front; it stays set when a screen is opened without an id (the return from login). */
	static String productId;
	/** This page's own product, which it puts back in productId when it comes to the front again. */
	String pageProductId;

	/**
	 * Product, vendor and share texts. onCreate sets only loginToken, userPoints, vendorId and
	 * productType; the others stay null until something assigns them.
	 */
	String loginToken, productName, applicableAge, productItem, productAvatar, maxDeductiblePoints,
			paymentDescription, auditFailReason, precautions, description, couponWhenOrder, couponWhenActivate,
			marketPrice, salePrice, hasCoupon, hasPromotion, productPoints, productType, productTypeName,
			signUpState, userPoints, vendorId, vendorPhoneNumber, baseUrl, apiBaseUrl, shareTitle,
			shareDescription;
	/** The config whose text ProductExtraLoader takes for the share message. */
	String configName = "productshare";
	/** Ids and types of the two related products that the related rows open. */
	String[] itemId = new String[2], itemType = new String[2];
	/**
	 * Float point amounts; they start at 0 and nothing on this page sets them.
	 */
	float availablePoints, requiredPoints;

	/**
	 * Returned by getProductBundle for the tab fragments; it is null until something assigns it.
	 */
	Bundle detailBundle;
	/**
	 * The "userInfo" preferences, the same file where ZhuceActivity stores UID and the other login
	 * fields.
	 */
	SharedPreferences preferences;
	Resources resources;
	DisplayMetrics displayMetrics;
	Handler handler;
	/**
	 * Styled by setupPager, which needs this field assigned before it runs.
	 */
	PagerSlidingTabStrip tabStrip;

	TextView typeText, titleText, priceText, marketPriceText, fallbackPriceText, couponText, closedText,
			seckillStatusText, productNameText, headerTitleText, ageText, ageLabel, areaText, areaLabel, itemText,
			itemLabel, destinationText, destinationLabel, startPlaceText, eventTimeText, featureTitleText,
			noticeTitleText;
	View pointsHintLayout, couponHintLayout, marketPriceLayout, validityLayout, validityDivider, usePlaceLayout,
			eventTimeLayout, noticeLayout, noticeDivider, scheduleLayout, merchantLayout, startPlaceLayout,
			destinationLayout, eventPriceLayout, originalPriceLayout, wechatLayout, loadingLayout, featureIcon,
			noticeIcon;
	/**
	 * Index 0 and 1 match itemId and itemType; handleItemClick maps row 1 to index 0 and row 2 to
	 * index 1.
	 */
	View[] relatedRows = new View[2];
	ImageView productImage;
	Button signUpButton, buyButton, wechatButton, firstButton, secondButton, thirdButton, fourthButton;
	/**
	 * The dialog each info button opened most recently; every show replaces the reference.
	 */
	Dialog firstDialog, secondDialog, thirdDialog, fourthDialog;
	ProgressWheel loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_details);
		resources = getResources();
		preferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// The server address comes from the saved preference, or from the built-in default string
		// when none is saved.
		baseUrl = MainActivity.getPreference(this, "ServerAddress", getString(R.string.defaultServerAddress));
		Intent intent = getIntent();
		if (intent.getStringExtra("product_id") != null) {
			productId = intent.getStringExtra("product_id");
		}
		// The copy is taken after the fallback. A page opened without an id therefore still
		// records the product it is showing.
		pageProductId = productId;
		// Vendor and type come only from the intent; a related-row intent sets "type" but not
		// "product_vendorid", so vendorId is null there.
		vendorId = intent.getStringExtra("product_vendorid");
		productType = intent.getStringExtra("type");
		UserInfoHelper user = new UserInfoHelper(this);
		loginToken = user.getUserToken();
		userPoints = user.getIntegral();
		// Created before the views are bound; it receives the loaders' messages.
		handler = new ProductTabsHandler(this);

		typeText = (TextView) findViewById(R.id.type_text);
		titleText = (TextView) findViewById(R.id.title_text);
		priceText = (TextView) findViewById(R.id.price_text);
		marketPriceText = (TextView) findViewById(R.id.market_price_text);
		fallbackPriceText = (TextView) findViewById(R.id.fallback_price_text);
		couponText = (TextView) findViewById(R.id.coupon_text);
		closedText = (TextView) findViewById(R.id.closed_text);
		seckillStatusText = (TextView) findViewById(R.id.seckill_status_text);
		productNameText = (TextView) findViewById(R.id.product_name_text);
		headerTitleText = (TextView) findViewById(R.id.header_title_text);
		ageText = (TextView) findViewById(R.id.age_text);
		ageLabel = (TextView) findViewById(R.id.age_label);
		areaText = (TextView) findViewById(R.id.area_text);
		areaLabel = (TextView) findViewById(R.id.area_label);
		itemText = (TextView) findViewById(R.id.item_text);
		itemLabel = (TextView) findViewById(R.id.item_label);
		destinationText = (TextView) findViewById(R.id.destination_text);
		destinationLabel = (TextView) findViewById(R.id.destination_label);
		startPlaceText = (TextView) findViewById(R.id.start_place_text);
		eventTimeText = (TextView) findViewById(R.id.event_time_text);
		featureTitleText = (TextView) findViewById(R.id.feature_title_text);
		noticeTitleText = (TextView) findViewById(R.id.notice_title_text);
		pointsHintLayout = findViewById(R.id.points_hint_layout);
		couponHintLayout = findViewById(R.id.coupon_hint_layout);
		marketPriceLayout = findViewById(R.id.market_price_layout);
		validityLayout = findViewById(R.id.validity_layout);
		validityDivider = findViewById(R.id.validity_divider);
		usePlaceLayout = findViewById(R.id.use_place_layout);
		eventTimeLayout = findViewById(R.id.event_time_layout);
		noticeLayout = findViewById(R.id.notice_layout);
		noticeDivider = findViewById(R.id.notice_divider);
		scheduleLayout = findViewById(R.id.schedule_layout);
		merchantLayout = findViewById(R.id.merchant_layout);
		startPlaceLayout = findViewById(R.id.start_place_layout);
		destinationLayout = findViewById(R.id.destination_layout);
		eventPriceLayout = findViewById(R.id.event_price_layout);
		originalPriceLayout = findViewById(R.id.original_price_layout);
		wechatLayout = findViewById(R.id.wechat_layout);
		loadingLayout = findViewById(R.id.loadingProgress);
		loadingView = (ProgressWheel) findViewById(R.id.loadingSpinner);
		featureIcon = findViewById(R.id.feature_icon);
		noticeIcon = findViewById(R.id.notice_icon);
		productImage = (ImageView) findViewById(R.id.product_image);
		relatedRows[0] = findViewById(R.id.related_one);
		relatedRows[1] = findViewById(R.id.related_two);
		signUpButton = (Button) findViewById(R.id.sign_up_button);
		buyButton = (Button) findViewById(R.id.buy_button);
		wechatButton = (Button) findViewById(R.id.wechat_button);
		firstButton = (Button) findViewById(R.id.address_button);
		secondButton = (Button) findViewById(R.id.contact_button);
		thirdButton = (Button) findViewById(R.id.price_button);
		fourthButton = (Button) findViewById(R.id.time_button);

		// The header title is the "title" extra; for related rows, handleItemClick fills it with
		// the type's category name.
		titleText.setText(intent.getStringExtra("title"));
		findViewById(R.id.backBtn).setOnClickListener(new FinishClickListener(this));
		wechatButton.setOnClickListener(new ShareClickListener(this));
		findViewById(R.id.timeline_button).setOnClickListener(new ShareTitleClickListener(this));
		findViewById(R.id.comments_button).setOnClickListener(new CommentsClickListener(this));
		firstButton.setOnClickListener(new AddressDialogClickListener(this));
		secondButton.setOnClickListener(new ContactDialogClickListener(this));
		thirdButton.setOnClickListener(new PriceClickListener(this));
		fourthButton.setOnClickListener(new TimeClickListener(this));
		relatedRows[0].setOnClickListener(new TypeOneClickListener(this));
		relatedRows[1].setOnClickListener(new TypeTwoClickListener(this));

		// The detail request is built from the server address and whatever productId holds at this
		// moment, which may be the carried-over static value.
		new ProductDetailsTask(this, this, true).execute(new String[] { baseUrl, productId });
		// The state check runs in parallel with the detail load and uses the id, password and
		// device id stored for the user.
		new CheckStateTask(this, this).execute(baseUrl, user.getUserId(), user.getUserPassword(), user.getDeviceId());
	}

	/** Back from a related product's page, whose task put that product in productId. */
	@Override
	protected void onResume() {
		super.onResume();
		productId = pageProductId;
	}

	/** The type code's category name, as the home screen names it; "" for an unknown code. */
	String getTypeName(String type) {
		return ClassifyActivity.nameOf(this, R.array.product_types, type);
	}

	Bundle getProductBundle() {
		return detailBundle;
	}

	FragmentManager getPagerFragmentManager() {
		return getSupportFragmentManager();
	}

	String getProductType() {
		return productType;
	}

	/** Styles the tabs once the detail has come back, shows the product image and hides the loading view. */
	void setupPager() {
		// Both the indicator and the selected tab text use the page's accent color.
		tabStrip.setShouldExpand(true);
		tabStrip.setIndicatorColor(0xFFE85A2C);
		tabStrip.setSelectedTextColor(0xFFE85A2C);
		// productAvatar must already be set; the image loader fetches it into the header image.
		ImageLoader.getInstance().displayImage(productAvatar, productImage);
		loadingView.stopSpinning();
		loadingLayout.setVisibility(View.GONE);
	}

	/** Opens the related product in the given row (1 or 2). */
	static void handleItemClick(ProductDetailsActivity activity, String[] ids, String[] types, int row) {
		// A new instance of this same activity opens; its onCreate overwrites the static productId
		// with the related id.
		Intent intent = new Intent(activity, ProductDetailsActivity.class);
		// The row is 1-based, so row 2 reads ids[1] and types[1]; any value other than 1 or 2
		// would fall outside the two-element arrays.
		intent.putExtra("product_id", ids[row - 1]);
		intent.putExtra("type", types[row - 1]);
		intent.putExtra("title", activity.getTypeName(types[row - 1]));
		activity.startActivity(intent);
	}

	void showAddressDialog() {
		// The address text is whatever areaText shows at the time of the tap.
		firstDialog = showInfoDialog(firstButton, "地址：" + areaText.getText(), new FirstDialogCancelListener(this));
	}

	void showContactDialog() {
		// A null vendor phone number shows as the label followed by nothing.
		secondDialog = showInfoDialog(secondButton, "商家电话：" + (vendorPhoneNumber == null ? "" : vendorPhoneNumber),
				new SecondDialogCancelListener(this));
	}

	void showPriceDialog() {
		// The app price and the market price go on two lines, each copied from its text view.
		thirdDialog = showInfoDialog(thirdButton, "一起动价：" + priceText.getText() + "\n市场价：" + marketPriceText.getText(),
				new ThirdDialogCancelListener(this));
	}

	void showTimeDialog() {
		fourthDialog = showInfoDialog(fourthButton, "时间：" + eventTimeText.getText(), new FourthDialogCancelListener(this));
	}

	/** Shows the text in a dialog whose button closes it; the tapped button stays off until then. */
	private Dialog showInfoDialog(Button button, String text, View.OnClickListener cancelListener) {
		// The button is disabled first, so a second tap cannot stack another dialog on top.
		button.setEnabled(false);
		Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.detail_dialog);
		// Back and taps outside cannot dismiss the dialog, so its cancel button is the only way
		// out, and that button runs the given listener.
		dialog.setCancelable(false);
		((TextView) dialog.findViewById(R.id.dialog_text)).setText(text);
		dialog.findViewById(R.id.dialog_cancel).setOnClickListener(cancelListener);
		dialog.show();
		return dialog;
	}
}
