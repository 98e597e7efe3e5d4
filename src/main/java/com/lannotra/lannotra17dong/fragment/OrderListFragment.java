/*
 * Shows the orders of one type for the user id from UserInfoHelper in a pull-to-refresh list; a
 * tap opens the order's details and a long press offers to delete it. onCreate reads the user id,
 * and onCreateView reads the order type from the arguments and calls initList. initList builds the
 * list and adapter, puts the server address in front of both URLs and starts the first
 * OrderListTask. Pull-down sets offset to 0 and pull-up adds pageSize to it before each new load.
 * DeleteOrderTask and the click listeners read these package-private fields directly.
 */
package com.lannotra.lannotra17dong.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.OrderListAdapter;
import com.lannotra.lannotra17dong.library.PullToRefreshBase;
import com.lannotra.lannotra17dong.library.PullToRefreshListView;
import com.lannotra.lannotra17dong.library.PullToRefreshListener;
import com.lannotra.lannotra17dong.util.ListViewUtils;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends Fragment implements PullToRefreshListener {
	public View emptyView;
	private View rootView;
	PullToRefreshListView listView;
	List orderList;
	OrderListAdapter orderAdapter;
	/**
	 * Holds the most recently started load; each pull replaces it with a new task.
	 */
	private OrderListTask loadTask;
	int offset = 0;
	int pageSize = 20;
	String orderType;
	String listUrl = "/api/v2.0/user/order/list";
	String deleteUrl = "/api/v2.0/order/delete";
	String userId;

	/**
	 * 初始化view
	 */

	private void initList() {
		emptyView = ListViewUtils.createEmptyView(
				getResources().getString(R.string.has_not_more_datas),
				getActivity());
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_refresh_list);
		orderList = new ArrayList();
		/** 创建adapter加载数据 **/
		orderAdapter = new OrderListAdapter(getActivity(), orderList);
		listView.setAdapter(orderAdapter);
		orderAdapter.notifyDataSetChanged();

		setListeners();

		// The server address is prefixed here, only when it is not already present.
		String serverAddress = getResources().getString(R.string.defaultServerAddress);
		// onCreateView inflates a new view and runs initList on every call, while these fields
		// keep their prefixed values. Without the check, a second call would produce
		// server+server+path.
		if (!listUrl.startsWith(serverAddress)) {
			listUrl = serverAddress + listUrl;
		}
		if (!deleteUrl.startsWith(serverAddress)) {
			deleteUrl = serverAddress + deleteUrl;
		}

		loadTask = new OrderListTask(this, "loading", true, getActivity(), true);
		loadTask.execute(new String[]{listUrl, userId, orderType});
	}

	private void setListeners() {
		listView.setOnItemClickListener(new OrderItemClickListener(this));
		listView.setOnRefreshListener(this);// 刷新拉刷和加载
		// 长按删除
		listView.setOnItemLongClickListener(new OrderItemLongClickListener(this));

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		offset = 0;
		loadTask = new OrderListTask(this, "loading", false, getActivity(),
				true);
		loadTask.execute(new String[]{listUrl, userId, orderType});

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// For example, with pageSize 20, two pull-ups from a fresh list move offset from 0 to 20
		// and then to 40.
		offset += pageSize;
		loadTask = new OrderListTask(this, "loading", false, getActivity(),
				false);
		loadTask.execute(new String[]{listUrl, userId, orderType});

	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UserInfoHelper userInfoHelper = new UserInfoHelper(getActivity());
		userId = userInfoHelper.getUserId();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.all_message_notice_layout,
				container, false);
		// Throws if the fragment was created without arguments; "2" is used when ORDER_TYPE is
		// absent. Read before initList, whose first load sends it.
		Bundle bundle = getArguments();
		orderType = bundle.getString("ORDER_TYPE", "2");
		initList();
		return rootView;
	}
}
