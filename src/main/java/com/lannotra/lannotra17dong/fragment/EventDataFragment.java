/*
 * Shows a pull-to-refresh list of team rows fetched from the server, filtered by two
 * comma-separated category id strings. onCreate registers a local broadcast receiver. onCreateView
 * inflates the layout, wires the list and starts the first EventDataTask. That task, the pull
 * listener and the receiver all read this fragment's package-private fields (context, defaultUrl,
 * category1, category2, refreshList, loadingProgress). They hand parsed rows back through the
 * handler, which fills events and redraws the adapter. The receiver stays registered from onCreate
 * until onDestroy.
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
import com.lannotra.lannotra17dong.adapter.EventListAdapter;
import com.lannotra.lannotra17dong.library.Mode;
import com.lannotra.lannotra17dong.library.PullLoadingLayout;
import com.lannotra.lannotra17dong.library.PullToRefreshListView;
import com.lannotra.lannotra17dong.toosl.ProgressWheel;

import java.util.ArrayList;

public class EventDataFragment extends Fragment {
	/**
	 * Holds the same action string as the first filter action added in onCreate; EventDataReceiver
	 * compares incoming intents against this field, so the two must stay equal.
	 */
	public static String updateAction = "com.lannotra.lannotra17dong.Fragment.update_receiver";
	LinearLayout sortingLayout1;
	LinearLayout sortingLayout3;
	private View rootView;
	PullToRefreshListView refreshList;
	ListView listView;
	EventListAdapter adapter;
	/**
	 * An empty string means no category filter, because EventDataTask leaves empty categories out
	 * of the URL; EventDataReceiver overwrites both fields on a filter update.
	 */
	String category1 = "";
	String category2 = "";

	Context context;
	/**
	 * Rows behind the list; EventDataHandler replaces or appends its contents on the main thread.
	 */
	ArrayList events;

	String defaultUrl;
	RelativeLayout loadingProgress;
	ProgressWheel loadingSpinner;
	private TextView sequenceText;
	private BroadcastReceiver receiver = new EventDataReceiver(this);
	private LocalBroadcastManager _Receiver;
	/**
	 * Receives the parsed rows from EventDataTask; it is created with the fragment, so it exists
	 * before any task can post to it.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new EventDataHandler(this);

	/**
	 * The first proxy sets the texts for the pull-from-start header and the second for the
	 * pull-from-end footer; refreshList must already be assigned, so this runs after the
	 * findViewById in onCreateView.
	 */
	private void setupRefreshLabels() {
		PullLoadingLayout proxy = refreshList.getLoadingLayoutProxy(true, false);
		proxy.setPullLabel(getActivity().getString(R.string.pull_to_refresh_refreshing_label));
		proxy.setRefreshingLabel(getActivity().getString(R.string.pull_to_refresh_pull_label));
		proxy.setReleaseLabel(getActivity().getString(R.string.pull_to_refresh_release_label));
		PullLoadingLayout proxy2 = refreshList.getLoadingLayoutProxy(false, true);
		proxy2.setPullLabel(getActivity().getString(R.string.pull_to_refresh_refreshing_label2));
		proxy2.setRefreshingLabel(getActivity().getString(R.string.pull_to_refresh_pull_label));
		proxy2.setReleaseLabel(getActivity().getString(R.string.pull_to_refresh_release_label));
	}

	/**
	 * Picks the label text by language code: 0 takes the _en string, 1 the _cn string, and any
	 * other value leaves the text unchanged; EventDataReceiver also calls it when the language
	 * changes.
	 */
	final void setSequenceLabel(int language){
		switch (language) {
		case 0:
			this.sequenceText.setText(context.getString(R.string.qiudueii_en));
			break;
		case 1:
			this.sequenceText.setText(context.getString(R.string.qiudueii_cn));
			break;
		}
	}

	/**
	 * Must run after rootView is inflated and before the adapter is built, since it creates the
	 * events list and sets context, which the first task and setSequenceLabel use; only the first
	 * sorting row is made visible.
	 */
	private void initViews() {
		events = new ArrayList();
		context = getActivity();
		defaultUrl = context.getString(R.string.siyslchina_default_url);
		loadingProgress = (RelativeLayout) rootView.findViewById(R.id.loadingProgress);
		loadingSpinner = (ProgressWheel) rootView.findViewById(R.id.loadingSpinner);
		sequenceText = (TextView) rootView.findViewById(R.id.Sequence);
		setSequenceLabel( LannotraApplication.getLanguage());
		sortingLayout1 = (LinearLayout) rootView.findViewById(R.id.Sortingl1);
		sortingLayout3 = (LinearLayout) rootView.findViewById(R.id.Sortingl3);
		sortingLayout1.setVisibility(View.VISIBLE);
		sortingLayout3.setVisibility(View.GONE);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Listens for the filter-update and language actions; the receiver is unregistered in
		// onDestroy, the matching lifecycle call.
		_Receiver = LocalBroadcastManager.getInstance(this.getActivity());
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lannotra.lannotra17dong.Fragment.update_receiver");
		filter.addAction("update_ui_by_language");
		_Receiver.registerReceiver(receiver, filter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.eventdata_list, container, false);
		initViews();
		refreshList = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
		setupRefreshLabels();
		listView = refreshList.getRefreshableView();

		refreshList.setMode(Mode.PULL_FROM_START);
		refreshList.setOnRefreshListener(new EventDataRefreshListener(this));

		// The first load replaces the list and shows the spinner; the params are base URL,
		// category1, category2, start position and count. The result arrives on the main thread
		// after onCreateView returns, by which time the adapter below is set.
		EventDataTask heroTask = new EventDataTask(this, context, true, true, false);
		heroTask.execute(new String[]{defaultUrl, category1, category2, "0", "0"});

		adapter =new EventListAdapter(getActivity(), events);

		listView.setAdapter(adapter);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		_Receiver.unregisterReceiver(receiver);
	}

}
