/*
 * Shows a pull-to-refresh list of news articles and opens MatchNewsDetailsActivity for the tapped
 * one. The first onCreateView inflates the layout, wires up NewsRefreshListener and starts a
 * NewsListTask for the first page. NewsListTask and NewsRefreshListener read and change this
 * fragment's fields directly: they page through startPosition and pageSize and fill newsList
 * before notifying the adapter. A language receiver is registered in onCreate and unregistered in
 * onDestroy.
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

import com.lannotra.lannotra17dong.Activity.MatchNewsDetailsActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.NewsAdapter;
import com.lannotra.lannotra17dong.library.PullToRefreshListView;
import com.lannotra.lannotra17dong.util.ListViewUtils;
import com.lannotra.lannotra17dong.util.bean.NewsModel;

import java.util.ArrayList;
import java.util.List;

public class MatchNewsFragment extends Fragment implements AdapterView.OnItemClickListener {

	public MatchNewsFragment() {
		super();
	}

	PullToRefreshListView listView;
	String listUrl;
	NewsAdapter adapter;
	List newsList;

	private View rootView;

	View emptyView;

	/**
	 * This is the offset sent as startposition. It is set to 0 on pull-down and advanced by
	 * pageSize on each pull-up.
	 */
	int startPosition = 0;
	int pageSize = 20;

	private String listPath = "/api/v1.0/article/list";

	// 观察语言改变的广播
	private LocalBroadcastManager broadcastManager;
	private BroadcastReceiver languageReceiver = new NewsLanguageReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter intentFilter = new IntentFilter("update_ui_by_language");
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		broadcastManager.registerReceiver(languageReceiver, intentFilter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is built once per fragment instance, so the list setup and its first load do
		// not repeat when the fragment's view is recreated.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.match_news_layout, container, false);

			initViews(rootView);
			initList();
		} else { // 防止重复加载
			// A View can have only one parent, so the cached view is detached from its old
			// container before it is returned again.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	private void initViews(View rootView) {
		emptyView = ListViewUtils.createEmptyView(
				getResources().getString(R.string.has_not_more_datas),
				getActivity());
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.id_match_news_listview);
		listView.setOnRefreshListener(new NewsRefreshListener(this));
	}

	private void initList() {
		newsList = new ArrayList();
		adapter = new NewsAdapter(getActivity(), newsList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// 默认的服务器地址
		String defaultHost = getString(R.string.siyslchina_default_url);
		listUrl = defaultHost + listPath;
		// The empty second value means the request carries no article_categroyid filter, and true
		// makes the response replace newsList.
		new NewsListTask(this, true).execute(new String[]{listUrl, ""});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This pairs with the registration in onCreate; otherwise LocalBroadcastManager would keep
		// holding the receiver and, through it, this fragment.
		broadcastManager.unregisterReceiver(languageReceiver);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 列表有下拉刷新的头部，位置需减一
		NewsModel item = (NewsModel) newsList.get(position - 1);

		Intent intent = new Intent(getActivity(), MatchNewsDetailsActivity.class);
		intent.putExtra("MatchNewsModel", item);
		startActivity(intent);
	}

}
