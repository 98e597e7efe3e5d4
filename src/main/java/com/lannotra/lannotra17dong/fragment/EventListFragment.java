/*
 * Shows the top-scorer list in a pull-to-refresh list view. onCreateView builds the views, sets
 * the refresh labels and starts a first ShooterListTask with empty category filters. Results come
 * back through ListUpdateHandler, which replaces or extends the events list behind EventAdapter.
 * PullRefreshListener starts further tasks for pull-down reloads and pull-up paging.
 * UpdateReceiver is registered in onCreate for a data-update action and a language action, and
 * removed in onDestroy; it rebuilds the filters and reloads, or relabels the header texts.
 */
package com.lannotra.lannotra17dong.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.EventAdapter;
import com.lannotra.lannotra17dong.library.ILoadingLayout;
import com.lannotra.lannotra17dong.library.Mode;
import com.lannotra.lannotra17dong.library.PullToRefreshListView;
import com.lannotra.lannotra17dong.toosl.ProgressWheel;

import java.util.ArrayList;

/**
 * Fragment for 射手榜
 * 
 */
public class EventListFragment extends Fragment {

	/**
	 * UpdateReceiver answers this action by rebuilding categoryLevel1 and categoryLevel2 and
	 * reloading the list.
	 */
	public static String UPDATE_RECEIVER_ACTION = "com.lannotra.lannotra17dong.Fragment.update_receiver";

	private LocalBroadcastManager localBroadcastManager;

	private View rootView;

	LinearLayout sortingLayout1, sortingLayout3;
	/**
	 * Set from getActivity in initViews; the tasks and updateLanguageLabels read strings through
	 * it.
	 */
	Context activity;

	// 请求地址
	String baseUrl;
	// 刷新控件
	PullToRefreshListView refreshListView;
	ListView listView;

	/**
	 * Shared with EventAdapter and rewritten only by ListUpdateHandler; ShooterItemClickListener
	 * indexes it by row position minus one.
	 */
	ArrayList events;

	/**
	 * ShooterItemClickListener sends the English name when this is 0 and the Chinese name
	 * otherwise; UpdateReceiver refreshes it on a language change.
	 */
	int languageType;

	EventAdapter eventAdapter;

	// 加载视图
	RelativeLayout loadingLayout;
	// 加载条
	ProgressWheel loadingSpinner;
	
	/**
	 * Comma-separated filters built by UpdateReceiver; an empty string leaves that filter out of
	 * the request URL.
	 */
	String categoryLevel1 = "";

	String categoryLevel2 = "";

	private BroadcastReceiver updateReceiver = new UpdateReceiver(this);

	// 动态刷新视图
	@SuppressLint("HandlerLeak")
	Handler handler = new ListUpdateHandler(this);

	private TextView playerText;
	private TextView teamText;
	private TextView jiText;

	/**
	 * 设置刷新文字
	 */
	private void setupRefreshLabels() {
		// Two proxies, picked by the flag pairs (true,false) and (false,true), each get pull,
		// refreshing and release texts from string resources.
		ILoadingLayout layout = refreshListView.getLoadingLayoutProxy(true, false);
		String label = getActivity().getString(
				R.string.pull_to_refresh_refreshing_label);
		layout.setPullLabel(label);
		label = getActivity()
				.getString(R.string.pull_to_refresh_pull_label);
		layout.setRefreshingLabel(label);
		label = getActivity().getString(
				R.string.pull_to_refresh_release_label);
		layout.setReleaseLabel(label);
		layout = refreshListView.getLoadingLayoutProxy(false, true);
		label = getActivity().getString(
				R.string.pull_to_refresh_refreshing_label2);
		layout.setPullLabel(label);
		label = getActivity()
				.getString(R.string.pull_to_refresh_pull_label);
		layout.setRefreshingLabel(label);
		label = getActivity().getString(
				R.string.pull_to_refresh_release_label);
		layout.setReleaseLabel(label);
	}

	/**
	 * 根据语言动态修改视图
	 * 
	 * @param language
	 */
	final void updateLanguageLabels(int language) {
		// 0 loads the English resources and 1 the Chinese ones; any other value leaves the texts
		// as they are. Needs activity and the three TextViews, which initViews sets.
		switch (language) {
		case 0:
			playerText.setText(this.activity
					.getString(R.string.qiuyuan_en));
			teamText.setText(this.activity
					.getString(R.string.qiuduei_en));
			jiText.setText(this.activity
					.getString(R.string.jinqiu_en));
			break;
		case 1:
			playerText.setText(this.activity
					.getString(R.string.qiuyuan_cn));
			teamText.setText(this.activity
					.getString(R.string.qiuduei_cn));
			jiText.setText(this.activity
					.getString(R.string.jinqiu_cn));
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		events = new ArrayList();

		activity = getActivity();

		languageType = LannotraApplication.getLanguage();
		// fragment 请求地址
		baseUrl = activity.getString(R.string.siyslchina_default_url);

		loadingLayout = (RelativeLayout) rootView
				.findViewById(R.id.loadingProgress);
		loadingSpinner = (ProgressWheel) rootView
				.findViewById(R.id.loadingSpinner);

		playerText = (TextView) rootView.findViewById(R.id.shooter_player);
		teamText = (TextView) rootView.findViewById(R.id.shooter_team);
		jiText = (TextView) rootView.findViewById(R.id.shooter_ji);
		// Runs after activity and the TextViews are assigned, since updateLanguageLabels reads
		// both.
		updateLanguageLabels(LannotraApplication.getLanguage());

		sortingLayout1 = (LinearLayout) rootView.findViewById(R.id.Sortingl1);
		sortingLayout3 = (LinearLayout) rootView.findViewById(R.id.Sortingl3);
		sortingLayout1.setVisibility(View.GONE);
		sortingLayout3.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 本地广播 数据更新和语言切换
		localBroadcastManager = LocalBroadcastManager
				.getInstance(getActivity());
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(UPDATE_RECEIVER_ACTION);
		intentFilter.addAction("update_ui_by_language");
		localBroadcastManager.registerReceiver(updateReceiver, intentFilter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Unlike ClubListFragment, the view is inflated and initialised on every call.
		rootView = inflater.inflate(R.layout.eventdata_list, container, false);
		initViews();

		// 设置刷新文字
		refreshListView = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_refresh_list);
		// refreshListView must be found before this call and before any task starts, since both
		// use it.
		setupRefreshLabels();
		listView = refreshListView.getRefreshableView();
		refreshListView.setMode(Mode.PULL_FROM_START);
		refreshListView
				.setOnRefreshListener(new PullRefreshListener(this));

		// 初始加载数据
		new ShooterListTask(this, activity, true, true, false).execute(new String[] { baseUrl,
				categoryLevel1, categoryLevel2, "0", "0" });
		// 关联适配器
		eventAdapter = new EventAdapter(getActivity(), events);
		// The initial load above asks for startposition 0 and count 0 with the spinner shown. Its
		// result reaches the handler only after this method returns on the main thread, so
		// eventAdapter is set before ListUpdateHandler notifies it.
		listView.setAdapter(eventAdapter);
		listView.setOnItemClickListener(new ShooterItemClickListener(this));
		return rootView;
	}

	/**
	 * 释放广播资源
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; after this, neither action reaches the
		// fragment.
		localBroadcastManager.unregisterReceiver(updateReceiver);
	}

}
