/*
 * Lists the products of one category or search, with filter tabs, a sort list and a
 * pull-to-refresh list or grid. The filters live in the "screenInfo" preferences. onCreate empties
 * that store, copies the starter's filter extras into it, then reads them back through
 * resetFilters. It loads the first page by clicking the search button itself. A tab fills
 * filterOptions and opens the shared popup. A pick leads to hideFilterPanel, which rereads the
 * saved filters and relabels the tabs. Opening the sort list also asks once for a location fix,
 * kept in myLocation and extraFilter. The list and the grid share one product list; only one of
 * them is visible.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.StringAdapter;
import com.lannotra.lannotra17dong.adapter.TrainGridAdapter;
import com.lannotra.lannotra17dong.library.PullToRefreshGridView;
import com.lannotra.lannotra17dong.library.PullToRefreshListView;
import com.lannotra.lannotra17dong.util.Product2;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The category list: the products of one type (extra "type", or "producttype" from an ad) under
 * the title (extra "title"), with filter tabs, a sort list, pull to refresh and load more. Its
 * starter's filters (extras item, location, age, ...) are the first ones saved in "screenInfo".
 * With extra mark "search" it lists the products that match the title as a keyword. The mall
 * (shangcheng) shows as a grid. Opening the sort list asks for the location, for the distance order.
 */
public class ClassifyActivity extends Activity implements TencentLocationListener {
	Context context;
	/**
	 * productType, pageMode and categoryName are never null after onCreate; a missing extra
	 * becomes "".
	 */
	String host, productType, categoryName, pageMode, searchKeyword, searchFilter = "";
	/**
	 * sortType starts at "0", the value resetFilters puts back. checkedState keeps its state as a
	 * string.
	 */
	String sortType = "0", filterType = "", checkedState = "false", myLocation = "", travelStartPlace;
	/** The saved filters, as the list request sends them; extraFilter, the location, goes in the mylocation slot. */
	String itemFilter, locationFilter, ageFilter, vendorFilter, destPlaceFilter, themeFilter, typeFilter,
			productVendorFilter, experienceSiteFilter, extraFilter = "";
	/**
	 * Both adapters wrap this one list object, so the list and the grid always show the same
	 * products.
	 */
	List<Product2> productList = new ArrayList<Product2>();
	BaseAdapter productAdapter, secondaryAdapter;
	PullToRefreshListView firstRefreshView;
	PullToRefreshGridView secondRefreshView;
	ListView productListView;
	GridView pagingListView;
	TextView titleText, dateText, infoText, keywordText, locationTab, ageTab, itemTab, sortTab;
	ImageView locationArrow, ageArrow, itemArrow, sortArrow;
	View noDataView, loadingView;
	AnimationDrawable loadingAnimation;
	PopupWindow filterPopup;
	Handler handler = new ClassifyHandler(this);
	TencentLocationManager locationManager;
	/** The values the filter popup lists. */
	final ArrayList<String> filterOptions = new ArrayList<String>();
	private StringAdapter filterAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classify_layout);
		context = this;
		locationManager = TencentLocationManager.getInstance(this);
		host = MainActivity.getPreference(this, "ServerAddress", getString(R.string.defaultServerAddress));
		Intent intent = getIntent();
		// The "type" extra wins over "producttype"; with neither, the next line makes it "".
		productType = intent.hasExtra("type") ? intent.getStringExtra("type") : intent.getStringExtra("producttype");
		productType = productType == null ? "" : productType;
		pageMode = intent.getStringExtra("mark") == null ? "" : intent.getStringExtra("mark");
		categoryName = intent.getStringExtra("title") == null ? "" : intent.getStringExtra("title");
		// The title doubles as the search keyword only when mark is "search".
		searchKeyword = pageMode.equals("search") ? categoryName : "";
		// clear() on the editor takes effect first at commit, so afterwards the store holds only
		// the keys put in the loop below.
		SharedPreferences.Editor editor = getSharedPreferences("screenInfo", Context.MODE_PRIVATE).edit().clear();
		// An extra that is missing or empty is skipped, so its key stays absent and savedFilter
		// later reads it as "".
		for (String key : new String[] { "item", "location", "age", "vendor", "pdestplace", "pitem", "ptype", "pvendor", "plocations" }) {
			if (!TextUtils.isEmpty(intent.getStringExtra(key))) {
				editor.putString(key, intent.getStringExtra(key));
			}
		}
		// commit writes at once, so resetFilters further down already reads these values.
		editor.commit();

		titleText = (TextView) findViewById(R.id.action_title);
		titleText.setText(categoryName);
		dateText = (TextView) findViewById(R.id.classify_date);
		infoText = (TextView) findViewById(R.id.classify_info);
		keywordText = (TextView) findViewById(R.id.classify_keyword);
		noDataView = findViewById(R.id.classify_no_data);
		loadingView = findViewById(R.id.classify_loading);
		// The loading view's background must be an AnimationDrawable for this cast to succeed.
		loadingAnimation = (AnimationDrawable) loadingView.getBackground();
		locationTab = (TextView) findViewById(R.id.classify_location);
		ageTab = (TextView) findViewById(R.id.classify_age);
		itemTab = (TextView) findViewById(R.id.classify_item);
		sortTab = (TextView) findViewById(R.id.classify_sort);
		locationArrow = (ImageView) findViewById(R.id.classify_location_arrow);
		ageArrow = (ImageView) findViewById(R.id.classify_age_arrow);
		itemArrow = (ImageView) findViewById(R.id.classify_item_arrow);
		sortArrow = (ImageView) findViewById(R.id.classify_sort_arrow);
		locationTab.setOnClickListener(new SortTabFirstListener(this));
		ageTab.setOnClickListener(new SortTabSecondListener(this));
		itemTab.setOnClickListener(new SortTabThirdListener(this));
		sortTab.setOnClickListener(new SortClickListener(this));
		findViewById(R.id.action_back).setOnClickListener(new ReturnToMainListener(this));
		findViewById(R.id.classify_clear).setOnClickListener(new ClearScreenInfoListener(this));
		((CompoundButton) findViewById(R.id.classify_flag)).setOnCheckedChangeListener(new FlagCheckedListener(this));
		noDataView.setOnClickListener(new EmptyClickListener(this));

		// Both views are set up; further down, the list is hidden when the title equals the
		// shangcheng string, and the grid is hidden otherwise.
		firstRefreshView = (PullToRefreshListView) findViewById(R.id.classify_list);
		secondRefreshView = (PullToRefreshGridView) findViewById(R.id.classify_grid);
		productListView = firstRefreshView.getRefreshableView();
		pagingListView = secondRefreshView.getRefreshableView();
		productAdapter = new TrainGridAdapter(this, productList);
		secondaryAdapter = new TrainGridAdapter(this, productList);
		firstRefreshView.setAdapter(productAdapter);
		secondRefreshView.setAdapter(secondaryAdapter);
		firstRefreshView.setOnRefreshListener(new ClassifyRefreshListener(this));
		secondRefreshView.setOnRefreshListener(new ClassifyPagingListener(this));
		firstRefreshView.setOnItemClickListener(new ProductItemClickListener(this));
		secondRefreshView.setOnItemClickListener(new ProductDetailsClickListener(this));
		(categoryName.equals(getString(R.string.shangcheng)) ? firstRefreshView : secondRefreshView).setVisibility(View.GONE);

		ListView options = new ListView(this);
		filterAdapter = new StringAdapter(this, filterOptions);
		options.setAdapter(filterAdapter);
		options.setOnItemClickListener(new FilterItemClickListener(this));
		// Focusable, so the popup takes the touches while it is open. The white background set
		// next also lets an outside touch dismiss it.
		filterPopup = new PopupWindow(options, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		filterPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

		// Reads the filters committed above, so the tabs show the starter's picks before the first
		// page loads.
		resetFilters();
		// The first page comes as the search button loads it: with the starter's filters.
		View searchButton = findViewById(R.id.classify_search);
		searchButton.setOnClickListener(new SearchButtonListener(this));
		// performClick runs the search listener at once, on this thread.
		searchButton.performClick();
	}

	/** Shows the values of filterOptions under the tabs; a pick goes to FilterItemClickListener. */
	void showFilterPopup() {
		// filterOptions was changed in place by the caller, so the adapter must be told before the
		// popup shows.
		filterAdapter.notifyDataSetChanged();
		filterPopup.showAsDropDown(findViewById(R.id.classify_tabs));
	}

	/** Opens the sort list (a "Sequence" filter), or closes it when it is open. */
	void toggleSortPanel() {
		// A second tap on the sort tab closes the open popup instead of reloading it.
		if (filterPopup.isShowing()) {
			hideFilterViews();
			return;
		}
		filterOptions.clear();
		filterOptions.addAll(Arrays.asList(getResources().getStringArray(R.array.sort_names)));
		showFilterPopup();
		// Asked each time the sort list opens; onLocationChanged removes the listener after the
		// first answer.
		locationManager.requestLocationUpdates(TencentLocationRequest.create(), this);
	}

	/** One fix, "lat,lng", for the list requests; a failure leaves the last one. */
	@Override
	public void onLocationChanged(TencentLocation location, int error, String reason) {
		// Only a successful fix is kept; for example, latitude 30.5 and longitude 114.3 give
		// "30.5,114.3". myLocation and extraFilter always get the same value.
		if (error == TencentLocation.ERROR_OK) {
			myLocation = extraFilter = location.getLatitude() + "," + location.getLongitude();
		}
		// Removed whether or not the fix succeeded, so each request yields at most one update.
		locationManager.removeUpdates(this);
	}

	@Override
	public void onStatusUpdate(String name, int status, String desc) {
	}

	/** Closes the filter popup and sets the tabs back to unselected. */
	void hideFilterViews() {
		filterPopup.dismiss();
		// Every tab goes back to black text and a down arrow, whichever one was selected.
		for (TextView tab : new TextView[] { locationTab, ageTab, itemTab, sortTab }) {
			tab.setTextColor(Color.BLACK);
		}
		for (ImageView arrow : new ImageView[] { locationArrow, ageArrow, itemArrow, sortArrow }) {
			arrow.setImageResource(R.drawable.arrow_down);
		}
	}

	/** Closes the filter views and takes up the picks just saved. */
	void hideFilterPanel() {
		// Dismissing first and then rereading means the tabs show the saved picks, not the
		// selected-tab colours.
		hideFilterViews();
		updateFilterState();
	}

	/** Takes the filters saved in "screenInfo" ("所有…" means none) and shows them on the tabs. */
	void updateFilterState() {
		SharedPreferences prefs = getSharedPreferences("screenInfo", Context.MODE_PRIVATE);
		itemFilter = savedFilter(prefs, "item");
		locationFilter = savedFilter(prefs, "location");
		ageFilter = savedFilter(prefs, "age");
		vendorFilter = savedFilter(prefs, "vendor");
		destPlaceFilter = savedFilter(prefs, "pdestplace");
		themeFilter = savedFilter(prefs, "pitem");
		typeFilter = savedFilter(prefs, "ptype");
		productVendorFilter = savedFilter(prefs, "pvendor");
		experienceSiteFilter = savedFilter(prefs, "plocations");
		// classify_tabs gives the default label of each tab, in the order location, age, item,
		// sort; it needs at least four entries.
		String[] tabs = getResources().getStringArray(R.array.classify_tabs);
		// The first non-empty filter wins. With location "" and destination "X", the tab reads
		// "X"; with all three empty, it reads tabs[0].
		locationTab.setText(firstSet(tabs[0], locationFilter, destPlaceFilter, experienceSiteFilter));
		// Age and travel type are saved as index codes and shown by name. For example, ageFilter
		// "1" shows the entry at index 1 of age_names, and a code out of range gives "", which
		// falls through to the next value.
		ageTab.setText(firstSet(tabs[1], nameOf(this, R.array.age_names, ageFilter), nameOf(this, R.array.travel_types, typeFilter)));
		itemTab.setText(firstSet(tabs[2], itemFilter, themeFilter));
		// "typec" is read directly rather than through savedFilter, so a value starting with "所有"
		// is shown as it is.
		sortTab.setText(firstSet(tabs[3], prefs.getString("typec", "")));
	}

	/** Back to no filters and the recommended order (the saved filters are cleared by the caller). */
	void resetFilters() {
		// Only the order is reset here; the filters come from whatever "screenInfo" holds now.
		sortType = "0";
		updateFilterState();
	}

	/** Hides the no-data page while a page loads. */
	void showLoading() {
		// Only hides the no-data page; the loading animation is not started here.
		noDataView.setVisibility(View.GONE);
	}

	/** The distance order needs the location: offers the location settings. */
	void promptLocationSettings() {
		new AlertDialog.Builder(this).setTitle("确认").setMessage("确认打开GPS吗？")
				.setPositiveButton("确定", new LocationSettingsListener(this)).setNegativeButton("取消", null).show();
	}

	/**
	 * The inverse of nameOf for age: gives the index of the name in age_names as a string, or "".
	 */
	String ageToCode(String age) {
		return codeOf(this, R.array.age_names, age);
	}

	/**
	 * The same mapping for travel types, over travel_types.
	 */
	String typeToCode(String type) {
		return codeOf(this, R.array.travel_types, type);
	}

	/** A filter saved in "screenInfo"; "所有…" (all) is none. */
	public static String savedFilter(SharedPreferences prefs, String key) {
		// A missing key reads as ""; any value starting with "所有" also becomes "", so "all" and
		// "not set" look the same to callers.
		String value = prefs.getString(key, "");
		return value.startsWith("所有") ? "" : value;
	}

	/**
	 * TextUtils.isEmpty treats null and "" alike, so both are skipped. With no non-empty value,
	 * otherwise is returned.
	 */
	private static String firstSet(String otherwise, String... values) {
		for (String value : values) {
			if (!TextUtils.isEmpty(value)) {
				return value;
			}
		}
		return otherwise;
	}

	/** The name at a code's index in a string array of names, or "" for no such code. */
	public static String nameOf(Context context, int names, String code) {
		String[] all = context.getResources().getStringArray(names);
		// The code must be all digits and below the array length. With three names, "2" gives the
		// third name, while "3", "-1", "" and null all give "".
		return code != null && code.matches("\\d+") && Integer.parseInt(code) < all.length ? all[Integer.parseInt(code)] : "";
	}

	/** The code (index) of a name in a string array of names, or "" for none. */
	public static String codeOf(Context context, int names, String name) {
		// indexOf compares with equals and returns the first match, so a name listed twice always
		// maps to its first index. An unknown name gives -1, which becomes "".
		int index = Arrays.asList(context.getResources().getStringArray(names)).indexOf(name);
		return index < 0 ? "" : String.valueOf(index);
	}
}
