/*
 * Shows a pull-to-refresh list of club teams. The view is inflated once and cached, and a
 * ClubLoadTask starts with the club list URL on first creation and again on each pull. Tapping a
 * row opens TeamDetailsActivity with that Troop. A local broadcast receiver, registered in
 * onCreate and removed in onDestroy, redraws the rows when the language changes. The list view,
 * the adapter and clubs are package-visible fields so the helper classes in this package can reach
 * them.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lannotra.lannotra17dong.Activity.TeamDetailsActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.ClubAdapter;
import com.lannotra.lannotra17dong.library.Mode;
import com.lannotra.lannotra17dong.library.OnRefreshListener;
import com.lannotra.lannotra17dong.library.PullToRefreshBase;
import com.lannotra.lannotra17dong.library.PullToRefreshListView;
import com.lannotra.lannotra17dong.util.ListViewUtils;
import com.lannotra.lannotra17dong.util.bean.Troop;

import java.util.ArrayList;
import java.util.List;

/**
 * 俱乐部战队的显示
 * 
 */
public class ClubListFragment extends Fragment implements
		AdapterView.OnItemClickListener, OnRefreshListener {

	/**
	 * Kept across onCreateView calls, so the views and the first load are set up only once for
	 * each fragment instance.
	 */
	private View rootView; // 缓存Fragment view
	PullToRefreshListView listView;
	View emptyView;
	ClubAdapter adapter;
	/**
	 * Passed to ClubAdapter and indexed by onItemClick, so its order must match the rows on
	 * screen.
	 */
	List clubs;
	// 广播接收更改语言时
	private LocalBroadcastManager localBroadcastManager;
	private BroadcastReceiver updateReceiver = new LanguageReceiver2(this);
	private ClubLoadTask loadTask;
	private String clubListUrl = "/api/v1.0/club/list";

	/**
	 * Turns the relative path into the full URL in place, so this must run only once; onRefresh
	 * reuses the rewritten value. Example: with base string resource B, the field becomes
	 * B/api/v1.0/club/list.
	 */
	private void loadClubs() {
		clubListUrl = getString(R.string.siyslchina_default_url)
				+ clubListUrl;
		loadTask = new ClubLoadTask(this, "加载中...",
				false, getActivity());
		loadTask.execute(new String[] { clubListUrl, null, null });
	}

	private void initViews(View view) {
		emptyView = ListViewUtils.createEmptyView(getResources().getString(
				R.string.has_not_more_datas), getActivity());
		listView = (PullToRefreshListView) view
				.findViewById(R.id.id_troops_intro_listview);
		listView.setMode(Mode.PULL_FROM_START);
		clubs = new ArrayList();
		adapter = new ClubAdapter(clubs, getActivity());
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		loadTask = new ClubLoadTask(this, "加载中...",
				false, getActivity());
		loadTask.execute(new String[] { clubListUrl, null, null });
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter intentFilter = new IntentFilter(
				"update_ui_by_language");
		localBroadcastManager = LocalBroadcastManager
				.getInstance(getActivity());
		localBroadcastManager.registerReceiver(
				updateReceiver, intentFilter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A cached view may still be attached to the parent from an earlier creation. It is
		// detached first because a view can have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.match_troops_intro_layout,
					container, false);
			initViews(rootView);
			loadClubs();
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		localBroadcastManager.unregisterReceiver(updateReceiver);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The adapter position is one ahead of the list index: position 1 opens clubs.get(0).
		Troop troop = (Troop) clubs.get(position - 1);
		Intent intent = new Intent(getActivity(), TeamDetailsActivity.class);
		intent.putExtra("TroopDetail", troop);
		startActivity(intent);

	}

}
