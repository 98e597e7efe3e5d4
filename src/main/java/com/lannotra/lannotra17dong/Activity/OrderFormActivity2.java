/*
 * Fills in an order: session place and quantity, then hands off to order confirmation. onCreate
 * reads the product from the intent extras, gives its price and title to counterView, and binds
 * the back, place and submit views to this activity's onClick. It then requests the sessions, the
 * price and the address list. updateViews recomputes quantity and totals from counterView's count
 * and price. submitOrder passes the count, unit price and total, with the ￥ sign removed, to
 * OrderActivity in the extras it reads.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.MyEditText;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.MatchesAdapter;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.ProgressWheel;
import com.lannotra.lannotra17dong.util.OptionItem;
import com.lannotra.lannotra17dong.util.SceneInfo;
import com.lannotra.lannotra17dong.util.SceneLocation;
import com.lannotra.lannotra17dong.util.SceneName;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单填写：场次（地点）与数量，提交后进入订单确认页。
 */
public class OrderFormActivity2 extends BaseActivity implements View.OnClickListener {
	/**
	 * Being static, these fields point to the views of the most recently created form and can be
	 * reached without an instance.
	 */
	public static TextView priceText, totalPriceText, quantityText, subtotalText, totalText;
	String userId, addressId, productId, serverAddress, sceneId, childPrice, sceneName, sceneLocation,
			sceneTimePeriod, fullPrice, sceneDescription, orderType, productPrice, selectedLocation, productName,
			titlep, maxDeductiblePoints;
	Context context;
	SharedPreferences preferences;
	List<SceneName> sceneNames = new ArrayList<SceneName>();
	List<SceneLocation> sceneLocations = new ArrayList<SceneLocation>();
	List<OptionItem> timePeriods = new ArrayList<OptionItem>();
	List<SceneInfo> sceneInfos = new ArrayList<SceneInfo>();
	TextView sceneNameText, locationText, timePeriodText;
	View submitButton, loadingView;
	ProgressWheel loadingAnimation;
	PopupWindow popupWindow;
	MyEditText counterView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_form);
		context = this;
		preferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		serverAddress = MainActivity.getPreference(context, "ServerAddress", getString(R.string.defaultServerAddress));
		userId = new UserInfoHelper(this).getUserId();
		Intent intent = getIntent();
		productName = intent.getStringExtra("product_name");
		productId = intent.getStringExtra("product_id");
		orderType = intent.getStringExtra("type");
		// The "pricek" extra goes into counterView for the arithmetic; the "product_price" extra
		// is only the shown price text.
		productPrice = intent.getStringExtra("pricek");
		titlep = intent.getStringExtra("titlep");
		maxDeductiblePoints = intent.getStringExtra("product_maxdeductiblepoints");

		((TextView) findViewById(R.id.order_product_name)).setText(productName);
		priceText = (TextView) findViewById(R.id.order_price);
		totalPriceText = (TextView) findViewById(R.id.order_total_price);
		quantityText = (TextView) findViewById(R.id.order_quantity);
		subtotalText = (TextView) findViewById(R.id.order_subtotal);
		totalText = (TextView) findViewById(R.id.order_total);
		sceneNameText = (TextView) findViewById(R.id.scene_name);
		locationText = (TextView) findViewById(R.id.scene_location);
		timePeriodText = (TextView) findViewById(R.id.scene_timeperiod);
		submitButton = findViewById(R.id.order_submit);
		loadingView = findViewById(R.id.loadingLayout);
		loadingAnimation = (ProgressWheel) findViewById(R.id.loadingView);
		counterView = (MyEditText) findViewById(R.id.counterView);

		priceText.setText(intent.getStringExtra("product_price"));
		// updateViews and submitOrder both read the price back from counterView, so it must be set
		// before either runs.
		counterView.setPrice(productPrice);
		counterView.setTitlep(titlep);
		findViewById(R.id.backBtn).setOnClickListener(this);
		locationText.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// The last three arguments are empty on the first load.
		new SceneLoadTask(this, context).execute(serverAddress, productId, "", "", "");
		new PriceQueryTask(this, context, true).execute(serverAddress, productId, "", "", "");
		new AddressListTask3(this, context, false).execute(serverAddress, userId);
	}

	/** Quantity, subtotal and total after the session (its price) changed. */
	void updateViews() {
		String count = counterView.getMtext();
		// The count times the unit price, for example "3" × "12.5" = 37.5. A whole total shows
		// with ".0", as "￥30.0".
		double total = Integer.parseInt(count) * Double.parseDouble(counterView.getPrice());
		quantityText.setText("共" + count + "件商品");
		subtotalText.setText("￥" + total);
		// Subtotal and total always show the same amount; submitOrder reads the total back from
		// this view.
		totalText.setText("￥" + total);
	}

	@Override
	public void onClick(View v) {
		// Any other view bound to this listener, which is only the back button, closes the form.
		if (v == submitButton) {
			submitOrder();
		} else if (v == locationText) {
			showLocations(v);
		} else {
			finish();
		}
	}

	/** The session places to choose from, in a popup over the form. */
	private void showLocations(View anchor) {
		View view = getLayoutInflater().inflate(R.layout.order_pick_list, null);
		ListView list = (ListView) view.findViewById(R.id.pick_list);
		list.setAdapter(new MatchesAdapter(this, sceneLocations));
		list.setOnItemClickListener(new OrderFormItemClickListener(this));
		view.findViewById(R.id.pick_cancel).setOnClickListener(new OrderFormDismissListener(this));
		// A new popup is built on each tap; the field keeps the latest one so its item and cancel
		// listeners can close it.
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		// Shown at the bottom of the window over the form.
		popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	void submitOrder() {
		Intent intent = new Intent(this, OrderActivity.class);
		intent.putExtra("orderName", productName);
		intent.putExtra("product_id", productId);
		intent.putExtra("scene_id", sceneId);
		intent.putExtra("rnum", counterView.getMtext());
		// Taken from counterView, so it is the unit price after any session change, not the
		// "product_price" extra.
		intent.putExtra("product_price", counterView.getPrice());
		// The total text without its ￥ sign, for example "￥37.5" becomes "37.5"; OrderActivity
		// adds the sign again for display.
		intent.putExtra("final_price", totalText.getText().toString().replaceAll("￥", ""));
		intent.putExtra("titlep", titlep);
		// The product's "type" extra goes on as "typeo", the key OrderActivity reads.
		intent.putExtra("typeo", orderType);
		intent.putExtra("product_maxdeductiblepoints", maxDeductiblePoints);
		startActivity(intent);
	}
}
