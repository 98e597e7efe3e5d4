/*
 * Builds the tab header, the pull-to-refresh list and its adapter over orderItems, then loads the
 * first page for status "0". Each tab, the refresh gesture, the back button and row taps get a
 * listener that holds this activity.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.IntegralAdapter;
import com.lannotra.lannotra17dong.library.PullToRefreshListView;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.ProgressWheel;
import com.lannotra.lannotra17dong.util.OrderItem;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单 (older screen): four status tabs over one list, five orders a page; a tapped row's
 * details, refund and delete buttons then act on that order.
 */
public class MyOrderActivity extends BaseActivity {
	/**
	 * The starter's "entry" extra; null when the starter didn't set it.
	 */
	String entryFrom;
	View clickedView;
	int selectedPosition;
	List<OrderItem> orderItems = new ArrayList<OrderItem>();
	Context context;
	String serverAddress;
	String userId;
	/**
	 * Matches the first tab, which starts highlighted.
	 */
	String orderStatus = "0";
	RelativeLayout loadingLayout;
	ProgressWheel loadingSpinner;
	PullToRefreshListView refreshList;
	ListView listView;
	IntegralAdapter orderAdapter;
	TextView tabView0, tabView1, tabView2, tabView3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myorder);
		context = this;
		entryFrom = getIntent().getStringExtra("entry");
		serverAddress = MainActivity.getPreference(context, "ServerAddress", getString(R.string.defaultServerAddress));
		userId = new UserInfoHelper(getApplicationContext()).getUserId();
		((TextView) findViewById(R.id.project_title)).setText(R.string.my_orders);
		findViewById(R.id.id_discount_explain).setVisibility(View.GONE);
		loadingLayout = (RelativeLayout) findViewById(R.id.loadingProgress);
		loadingSpinner = (ProgressWheel) findViewById(R.id.loadingSpinner);
		tabView0 = (TextView) findViewById(R.id.zueixin);
		tabView1 = (TextView) findViewById(R.id.xiaoliang);
		tabView2 = (TextView) findViewById(R.id.jiage);
		tabView3 = (TextView) findViewById(R.id.pingluen);
		tabView0.setText(R.string.ordern);
		tabView1.setText(R.string.ordery);
		tabView2.setText(R.string.all_orders);
		tabView3.setText(R.string.refund_orders);
		// Only the first tab is coloured at start, matching orderStatus "0".
		tabView0.setTextColor(Color.parseColor("#d63231"));
		tabView0.setOnClickListener(new OrderTab0ClickListener(this));
		tabView1.setOnClickListener(new OrderTab1ClickListener(this));
		tabView2.setOnClickListener(new OrderTab2ClickListener(this));
		tabView3.setOnClickListener(new OrderTab3ClickListener(this));
		((Button) findViewById(R.id.backBtn)).setOnClickListener(new OrderBackClickListener(this));

		refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		refreshList.setOnRefreshListener(new OrderRefreshListener(this));
		// The adapter and row clicks go on the inner ListView that the pull-to-refresh view wraps.
		listView = refreshList.getRefreshableView();
		// The order rows of the points list, with their refund and delete buttons shown.
		orderAdapter = new IntegralAdapter(this, orderItems) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Rows are recycled, so both buttons are made visible on every call, whatever the
				// base adapter or an earlier use of the row left them at.
				View row = super.getView(position, convertView, parent);
				row.findViewById(R.id.order_refund).setVisibility(View.VISIBLE);
				row.findViewById(R.id.order_delete).setVisibility(View.VISIBLE);
				return row;
			}
		};
		listView.setAdapter(orderAdapter);
		listView.setOnItemClickListener(new OrderItemClickListener(this));
		// Arguments: server, user id, then "0", "5" (five orders a page) and the status.
		new OrderListTask(this, context, false, true, false).execute(serverAddress, userId, "0", "5", orderStatus);
	}
}
