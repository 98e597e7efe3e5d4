/*
 * Lists type-4 products in a pull-to-refresh list with three filter tabs (location, age, item) and
 * a sort label. onCreate clears the saved filters in "screenInfo", wires the tabs and screening
 * pages, and calls reloadProducts. reloadProducts reads the filters back through
 * updateFilterLabels and starts ProductListTask2 with them. Tab taps open a drop-down of
 * filterOptions under filterAnchor through access$2700, and picks go to FilterItemClickListener.
 * The helpers at the end convert between codes and display names over the string arrays.
 */
package com.lannotra.lannotra17dong;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannotra.lannotra17dong.Activity.ClassifyActivity;
import com.lannotra.lannotra17dong.adapter.StringAdapter;
import com.lannotra.lannotra17dong.adapter.TrainGridAdapter;
import com.lannotra.lannotra17dong.library.PullToRefreshListView;
import com.lannotra.lannotra17dong.util.Product2;

import java.util.ArrayList;
import java.util.List;

/**
 * The event list (product type 4): filter tabs for experience site, age and theme, the screening
 * pages for themes and sites, pull to refresh and load more. It was a tab of the main screen, so
 * Back offers to leave the app.
 */
public class AuditionActivity extends Activity {
	/** Where the filter popup drops down, and the row it starts at. */
	static View filterAnchor;
	/**
	 * Static, so the anchor and starting row are shared with the listeners that use them.
	 */
	static int filterSelection;

	Context context;
	/**
	 * The sort starts at "0", the first value passed as sortType.
	 */
	String serverAddress, filterName = "", sortType = "0", myLocation = "", switchState = "false";
	/** The saved filters, as the list request sends them; extraFilter goes in the mylocation slot. */
	String itemFilter, locationFilter, ageFilter, vendorFilter, destPlaceFilter, pitemFilter, ptypeFilter,
			pvendorFilter, plocationsFilter, extraFilter = "";
	/**
	 * Created with the activity; it receives this screen's list messages.
	 */
	Handler handler = new AuditionHandler(this);
	/**
	 * Shared with TrainGridAdapter; every change must be followed by notifyDataSetChanged.
	 */
	List<Product2> productList = new ArrayList<Product2>();
	BaseAdapter auditionAdapter;
	PullToRefreshListView productListView;
	ListView listView;
	TextView locationText, ageText, itemText, sortText, dateText, detailText, summaryText;
	ImageView locationArrow, ageArrow, itemArrow, sortArrow;
	View emptyView, loadingView;
	AnimationDrawable loadingAnimation;
	ArrayList<String> filterOptions = new ArrayList<String>();
	PopupWindow filterPopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audition_layout);
		context = this;
		serverAddress = MainActivity.getPreference(this, "ServerAddress", getString(R.string.defaultServerAddress));
		locationText = (TextView) findViewById(R.id.audition_location);
		ageText = (TextView) findViewById(R.id.audition_age);
		itemText = (TextView) findViewById(R.id.audition_item);
		sortText = (TextView) findViewById(R.id.audition_sort);
		locationArrow = (ImageView) findViewById(R.id.audition_location_arrow);
		ageArrow = (ImageView) findViewById(R.id.audition_age_arrow);
		itemArrow = (ImageView) findViewById(R.id.audition_item_arrow);
		sortArrow = (ImageView) findViewById(R.id.audition_sort_arrow);
		dateText = (TextView) findViewById(R.id.audition_date);
		detailText = (TextView) findViewById(R.id.audition_detail);
		summaryText = (TextView) findViewById(R.id.audition_summary);
		emptyView = findViewById(R.id.audition_empty);
		loadingView = findViewById(R.id.audition_loading);
		// The loading view's background must be an AnimationDrawable, or this cast fails.
		loadingAnimation = (AnimationDrawable) loadingView.getBackground();
		filterAnchor = findViewById(R.id.audition_tabs);
		locationText.setOnClickListener(new PlocationsTabClickListener(this));
		ageText.setOnClickListener(new AgeTabClickListener(this));
		itemText.setOnClickListener(new PitemTabClickListener(this));
		findViewById(R.id.audition_pitem).setOnClickListener(new PitemScreeningClickListener(this));
		findViewById(R.id.audition_plocations).setOnClickListener(new PlocationsScreeningClickListener(this));
		findViewById(R.id.audition_clear).setOnClickListener(new ClearFiltersClickListener(this));
		findViewById(R.id.audition_refresh).setOnClickListener(new RefreshClickListener(this));
		((CompoundButton) findViewById(R.id.audition_switch)).setOnCheckedChangeListener(new AdsToggleCheckedListener(this));
		productListView = (PullToRefreshListView) findViewById(R.id.audition_list);
		listView = productListView.getRefreshableView();
		auditionAdapter = new TrainGridAdapter(this, productList);
		productListView.setAdapter(auditionAdapter);
		productListView.setOnRefreshListener(new AuditionRefreshListener(this));
		productListView.setOnItemClickListener(new ProductItemClickListener2(this));
		// Clearing "screenInfo" means each new screen starts with every filter unset, so the first
		// load is unfiltered.
		getSharedPreferences("screenInfo", Context.MODE_PRIVATE).edit().clear().commit();
		reloadProducts();
	}

	@Override
	public void onBackPressed() {
		// Back never finishes the screen directly; only "确定" runs ExitDialogClickListener.
		new AlertDialog.Builder(this).setMessage("是否退出一起动？")
				.setPositiveButton("确定", new ExitDialogClickListener(this)).setNegativeButton("取消", null).show();
	}

	/** Shows filterOptions under the anchor, starting at the given row; a pick goes to FilterItemClickListener. */
	static void access$2700(AuditionActivity activity, View anchor, int selection) {
		ListView options = new ListView(activity);
		// The list is built fresh from filterOptions on every call, so filterOptions must be
		// filled before the popup opens.
		options.setAdapter(new StringAdapter(activity, activity.filterOptions));
		options.setSelection(selection);
		options.setOnItemClickListener(new FilterItemClickListener(activity));
		// The popup is focusable, so it takes touches and closes when the user touches outside it.
		activity.filterPopup = new PopupWindow(options, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// PopupWindow needs a background drawable to close on outside touches on older Android
		// versions.
		activity.filterPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		activity.filterPopup.showAsDropDown(anchor);
	}

	void clearProductList() {
		productList.clear();
		// The adapter holds the same list object, so the rows disappear as soon as it is notified.
		auditionAdapter.notifyDataSetChanged();
	}

	/** Loads the first page with the saved filters. */
	void reloadProducts() {
		// The filters are refreshed first, so the request uses what is currently saved.
		updateFilterLabels();
		// The arguments are in the order ProductListTask2 reads them: server, "0" as the first
		// page, type "4", the sort, then the nine filters and extraFilter.
		new ProductListTask2(this, context, false, true, false).execute(serverAddress, "0", "4", sortType, itemFilter,
				locationFilter, ageFilter, vendorFilter, destPlaceFilter, pitemFilter, ptypeFilter, pvendorFilter,
				plocationsFilter, extraFilter);
	}

	/** Takes the filters saved in "screenInfo" ("所有…" means none) and shows them on the tabs. */
	void updateFilterLabels() {
		SharedPreferences prefs = getSharedPreferences("screenInfo", Context.MODE_PRIVATE);
		// Each filter is read through savedFilter; an unset filter ends up as "", so it adds no
		// condition to the request.
		itemFilter = ClassifyActivity.savedFilter(prefs, "item");
		locationFilter = ClassifyActivity.savedFilter(prefs, "location");
		ageFilter = ClassifyActivity.savedFilter(prefs, "age");
		vendorFilter = ClassifyActivity.savedFilter(prefs, "vendor");
		destPlaceFilter = ClassifyActivity.savedFilter(prefs, "pdestplace");
		pitemFilter = ClassifyActivity.savedFilter(prefs, "pitem");
		ptypeFilter = ClassifyActivity.savedFilter(prefs, "ptype");
		pvendorFilter = ClassifyActivity.savedFilter(prefs, "pvendor");
		plocationsFilter = ClassifyActivity.savedFilter(prefs, "plocations");
		// The tab array needs at least four entries, one default label per tab.
		String[] tabs = getResources().getStringArray(R.array.classify_tabs);
		// An empty filter shows the tab's default label; with no location saved, the tab reads
		// tabs[0].
		locationText.setText(plocationsFilter.length() > 0 ? plocationsFilter : tabs[0]);
		// The age filter is a code, so its name is shown; an unknown code maps to "", which falls
		// back to tabs[1].
		ageText.setText(formatAge(ageFilter).length() > 0 ? formatAge(ageFilter) : tabs[1]);
		itemText.setText(pitemFilter.length() > 0 ? pitemFilter : tabs[2]);
		// The sort label is saved as text under "typec"; until one is saved, tabs[3] is shown.
		sortText.setText(prefs.getString("typec", tabs[3]));
	}

	/** The distance order needs the location: offers the location settings. */
	void showLocationDialog() {
		new AlertDialog.Builder(this).setTitle("确认").setMessage("确认打开GPS吗？")
				.setPositiveButton("确定", new LocationSettingsClickListener(this)).setNegativeButton("取消", null).show();
	}

	String formatAge(String code) {
		// Code to name over R.array.age_names; getAgeCode does the reverse lookup over the same
		// array.
		return ClassifyActivity.nameOf(this, R.array.age_names, code);
	}

	String getAgeCode(String age) {
		return ClassifyActivity.codeOf(this, R.array.age_names, age);
	}

	String formatFilterValue(String code) {
		// Filter codes are converted over R.array.travel_types; getTypeCode goes from name back to
		// code.
		return ClassifyActivity.nameOf(this, R.array.travel_types, code);
	}

	String getTypeCode(String type) {
		return ClassifyActivity.codeOf(this, R.array.travel_types, type);
	}

	String getTitleForType(String type) {
		// The same product-type names that ProductDetailsActivity uses for its page titles.
		return ClassifyActivity.nameOf(this, R.array.product_types, type);
	}
}
