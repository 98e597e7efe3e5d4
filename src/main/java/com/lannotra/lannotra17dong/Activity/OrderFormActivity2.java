package com.lannotra.lannotra17dong.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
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
 * 订单填写：场次（地点）、数量与配送地区（运费），提交后进入订单确认页。
 */
public class OrderFormActivity2 extends BaseActivity implements View.OnClickListener {
	public static TextView priceText, totalPriceText, quantityText, subtotalText, totalText;
	String userId, addressId, productId, serverAddress, sceneId, childPrice, sceneName, sceneLocation,
			sceneTimePeriod, fullPrice, sceneDescription, orderType, productPrice, selectedLocation,
			selectedDistrict, productName, titlep, maxDeductiblePoints;
	Context context;
	SharedPreferences preferences;
	List<SceneName> sceneNames = new ArrayList<SceneName>();
	List<SceneLocation> sceneLocations = new ArrayList<SceneLocation>();
	List<OptionItem> timePeriods = new ArrayList<OptionItem>();
	List<SceneInfo> sceneInfos = new ArrayList<SceneInfo>();
	List<OptionItem> areaList = new ArrayList<OptionItem>();
	TextView sceneNameText, locationText, timePeriodText, provinceText, cityText, districtText, feeText;
	View submitButton, loadingView;
	ProgressWheel loadingAnimation;
	PopupWindow popupWindow;
	Dialog areaDialog;
	MyEditText counterView;
	private View areaPicker;
	private Spinner provinceSpinner, citySpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_form);
		context = this;
		preferences = getSharedPreferences("userInfo", 0);
		serverAddress = MainActivity.getPreference(context, "ServerAddress", getString(R.string.defaultServerAddress));
		userId = new UserInfoHelper(this).getUserId();
		Intent intent = getIntent();
		productName = intent.getStringExtra("product_name");
		productId = intent.getStringExtra("product_id");
		orderType = intent.getStringExtra("type");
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
		provinceText = (TextView) findViewById(R.id.area_province);
		cityText = (TextView) findViewById(R.id.area_city);
		districtText = (TextView) findViewById(R.id.area_district);
		feeText = (TextView) findViewById(R.id.order_fee);
		submitButton = findViewById(R.id.order_submit);
		loadingView = findViewById(R.id.loadingLayout);
		loadingAnimation = (ProgressWheel) findViewById(R.id.loadingView);
		counterView = (MyEditText) findViewById(R.id.counterView);
		areaPicker = findViewById(R.id.area_picker);
		provinceSpinner = (Spinner) findViewById(R.id.province_spinner);
		citySpinner = (Spinner) findViewById(R.id.city_spinner);

		priceText.setText(intent.getStringExtra("product_price"));
		counterView.setPrice(productPrice);
		counterView.setTitlep(titlep);
		findViewById(R.id.backBtn).setOnClickListener(new OrderFormFinishListener(this));
		locationText.setOnClickListener(this);
		findViewById(R.id.area_row).setOnClickListener(new ShowPickerClickListener(this));
		findViewById(R.id.area_select).setOnClickListener(new SelectClickListener(this));
		findViewById(R.id.area_confirm).setOnClickListener(new ConfirmClickListener(this));
		submitButton.setOnClickListener(new OrderSubmitClickListener(this));

		new SceneLoadTask(this, context).execute(serverAddress, productId, "", "", "");
		new PriceQueryTask(this, context, true).execute(serverAddress, productId, "", "", "");
		new AddressListTask3(this, context, false).execute(serverAddress, userId);
	}

	/** Quantity, subtotal and total after the session (its price) changed. */
	void updateViews() {
		String count = counterView.getMtext();
		double total = Integer.parseInt(count) * Double.parseDouble(counterView.getPrice());
		quantityText.setText("共" + count + "件商品");
		subtotalText.setText("￥" + total);
		totalText.setText("￥" + total);
	}

	/** The session places to choose from, in a popup over the form. */
	@Override
	public void onClick(View v) {
		View view = getLayoutInflater().inflate(R.layout.order_pick_list, null);
		ListView list = (ListView) view.findViewById(R.id.pick_list);
		list.setAdapter(new MatchesAdapter(this, sceneLocations));
		list.setOnItemClickListener(new OrderFormItemClickListener(this));
		view.findViewById(R.id.pick_cancel).setOnClickListener(new OrderFormDismissListener(this));
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}

	void showPicker() {
		areaPicker.setVisibility(View.VISIBLE);
		provinceSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, areaNames(0, "")));
		selectOption();
	}

	/** The cities of the province chosen. */
	void selectOption() {
		citySpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				areaNames(1, provinceSpinner.getSelectedItem() + "/")));
	}

	/** Takes province and city, and offers their districts. */
	void confirmSelection() {
		provinceText.setText(String.valueOf(provinceSpinner.getSelectedItem()));
		cityText.setText(String.valueOf(citySpinner.getSelectedItem()));
		areaPicker.setVisibility(View.GONE);
		List<String> districts = areaNames(2, provinceText.getText() + "/" + cityText.getText() + "/");
		areaList.clear();
		for (String district : districts) {
			OptionItem item = new OptionItem();
			item.setValue(district);
			areaList.add(item);
		}
		areaDialog = new Dialog(this);
		areaDialog.setContentView(R.layout.order_pick_list);
		ListView list = (ListView) areaDialog.findViewById(R.id.pick_list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, districts));
		list.setOnItemClickListener(new AddressItemClickListener2(this));
		areaDialog.findViewById(R.id.pick_cancel).setOnClickListener(new DismissDialogListener2(this));
		areaDialog.show();
	}

	/** The names at one level of the areas ("province/city/district") that start with the prefix. */
	private List<String> areaNames(int level, String prefix) {
		List<String> names = new ArrayList<String>();
		for (String area : getResources().getStringArray(R.array.order_areas)) {
			String name = area.split("/")[level];
			if (area.startsWith(prefix) && !names.contains(name)) {
				names.add(name);
			}
		}
		return names;
	}

	void submitOrder() {
		Intent intent = new Intent(this, OrderActivity.class);
		intent.putExtra("orderName", productName);
		intent.putExtra("product_id", productId);
		intent.putExtra("scene_id", sceneId);
		intent.putExtra("rnum", counterView.getMtext());
		intent.putExtra("product_price", counterView.getPrice());
		intent.putExtra("final_price", totalText.getText().toString().replaceAll("￥", ""));
		intent.putExtra("titlep", titlep);
		intent.putExtra("typeo", orderType);
		intent.putExtra("product_maxdeductiblepoints", maxDeductiblePoints);
		startActivity(intent);
	}
}
