/*
 * Shows matches in a tabbed pull-to-refresh list, with tabs for today, results, schedule and
 * favorites plus a filter screen. Tab clicks, the first view creation and MatchAgendaReceiver all
 * go through fetchMatches. It starts a CompetitionListTask with the base URL, category strings,
 * device id and tab number. groupMatches splits a flat list into one section per match date and
 * starts a weather request for each. The view is inflated once and kept in rootView, and the
 * receiver is registered from onCreate to onDestroy.
 */
package com.lannotra.lannotra17dong.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.Activity.SelectActivity;
import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.MatchListAdapter;
import com.lannotra.lannotra17dong.library.PullLoadingLayout;
import com.lannotra.lannotra17dong.library.PullToRefreshListView;
import com.lannotra.lannotra17dong.toosl.ClickGuard;
import com.lannotra.lannotra17dong.util.CityGroup;
import com.lannotra.lannotra17dong.util.CompetitionItem;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

public class MatchAgendaFragment extends Fragment implements View.OnClickListener {
	LinearLayout noDataView;
	private View rootView;
	/**
	 * Index of the highlighted tab, 0 to 3, starting at 0 so the first view loads the first tab; 4
	 * is never stored, since the filter tab opens another screen.
	 */
	private int tabIndex;
	private LocalBroadcastManager broadcastManager;
	private TextView tabToday, tabResult, tabAgenda, tabAttention, tabSelect, noDataText;
	private View line1, line2, line3, line4;
	/**
	 * Tab TextViews in the order today, result, agenda, attention, select, matching both title
	 * arrays index by index.
	 */
	private List tabViews;
	private String[] chineseTabTitles = { "今日", "赛果", "赛程", "关注", "筛选" };
	private String[] englishTabTitles = { "Today", "Results", "Schedule",
	"Favorite", "Filter" };
	String deviceId, category1, category2, baseUrl;
	ArrayList matches = new ArrayList();
	ArrayList sections = new ArrayList();
	ArrayList headers = new ArrayList();
	ArrayList pendingMatches = new ArrayList();
	PullToRefreshListView pullRefreshList ;
	ListView listView;
	private int grayColor = Color.parseColor("#757779");
	private int blueColor = Color.parseColor("#5176B1");
	/**
	 * fetchMatches sets this back to 0 on every reload.
	 */
	public int currentPage = 0;
	public int pageSize = 20;
	MatchListAdapter adapter;
	/**
	 * Tab number sent with each request, "1" to "4" for indices 0 to 3; MatchAgendaReceiver reuses
	 * it, so a filter change reloads the current tab.
	 */
	String tabParam = "";
	private BroadcastReceiver updateReceiver = new MatchAgendaReceiver(this);

	@SuppressLint("HandlerLeak")
	Handler handler = new MatchAgendaHandler(this);

	private void setupRefreshLabels() {
		PullLoadingLayout layoutProxy = pullRefreshList.getLoadingLayoutProxy(true, false);
		layoutProxy.setPullLabel(getActivity().getString(R.string.pull_to_refresh_refreshing_label));
		layoutProxy.setRefreshingLabel(getActivity().getString(R.string.pull_to_refresh_pull_label));
		layoutProxy.setReleaseLabel(getActivity().getString(R.string.pull_to_refresh_release_label));
		PullLoadingLayout layoutProxy2 = pullRefreshList.getLoadingLayoutProxy(false, true);
		layoutProxy2.setPullLabel(getActivity().getString(R.string.pull_to_refresh_refreshing_label2));
		layoutProxy2.setRefreshingLabel(getActivity().getString(R.string.pull_to_refresh_pull_label));
		layoutProxy2.setReleaseLabel(getActivity().getString(R.string.pull_to_refresh_release_label));
	}

	/**
	 * 0 selects the English titles and 1 the Chinese ones, and other values change nothing;
	 * tabViews must already hold all five views, or get(i) goes out of range.
	 */
	private void setTabTitles(int language){
		switch(language){
		case 0:
			for (int i = 0; i < this.englishTabTitles.length; ++i) {
				((TextView) this.tabViews.get(i)).setText(this.englishTabTitles[i]);
				noDataText.setText("NO records to display");
			}
			break;
		case 1:
			for (int i = 0; i < this.chineseTabTitles.length; ++i) {
				((TextView) this.tabViews.get(i)).setText(this.chineseTabTitles[i]);
				noDataText.setText("暂无数据");

			}
			break;
		}
	}

	/**
	 * Colors the chosen tab blue and the rest gray, then reloads for indices 0 to 3; for example,
	 * index 2 sets tabParam to "3", while index 4 only changes colors.
	 */
	private void selectTab(int index, boolean needRefresh) {
		for (int i = 0; i < tabViews.size(); i++) {
			if (i == index) {
				((TextView) tabViews.get(i)).setTextColor(blueColor);
			} else {
				((TextView) tabViews.get(i)).setTextColor(grayColor);
			}
		}
		if (index != 4){
			tabParam = index + 1 +"";
			fetchMatches(baseUrl, category1, category2, deviceId, tabParam, true, needRefresh);
		}
	}

	/**
	 * rootView must already be set, because the list is looked up on rootView rather than on the
	 * view argument.
	 */
	private void initViews(View view) {
		tabViews = new ArrayList();

		deviceId = new UserInfoHelper(getActivity()
				.getApplicationContext()).getDeviceId();
		tabToday = (TextView) view.findViewById(R.id.id_today);
		tabResult = (TextView) view.findViewById(R.id.id_result);
		tabAgenda = (TextView) view.findViewById(R.id.id_agenda);
		tabAttention = (TextView) view.findViewById(R.id.id_attention);
		tabSelect = (TextView) view.findViewById(R.id.id_select);
		noDataView = (LinearLayout)view.findViewById(R.id.no_data_view);
		noDataText = (TextView)view.findViewById(R.id.no_data_tv);
		line1 = view.findViewById(R.id.line_1);
		line2 = view.findViewById(R.id.line_2);
		line3 = view.findViewById(R.id.line_3);
		line4 = view.findViewById(R.id.line_4);
		pullRefreshList = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
		setupRefreshLabels();
		listView = pullRefreshList.getRefreshableView();
		pullRefreshList.setOnRefreshListener(new CompetitionRefreshListener(
				this));
		ArrayList list = new ArrayList();
		// Posts an empty list under what 1002 to the handler; it is handled later on the main
		// thread, after the adapter below has been set.
		Message message = this.handler.obtainMessage(1002);
		message.obj = list;
		message.sendToTarget();

		adapter = new MatchListAdapter(getActivity(), sections, pendingMatches);
		listView.setAdapter(adapter);

		tabViews.add(tabToday);
		tabViews.add(tabResult);
		tabViews.add(tabAgenda);
		tabViews.add(tabAttention);
		tabViews.add(tabSelect);

		// Runs after all five tabs are added, because setTabTitles indexes tabViews.
		setTabTitles(LannotraApplication.getLanguage());
		for (int i = 0; i < tabViews.size(); i++) {
			((TextView) tabViews.get(i)).setOnClickListener(this);
		}

	}

	// Lets the receiver update the tab titles, which are private to this fragment.
	static void updateTabTitles(MatchAgendaFragment fragment, int language) {
		fragment.setTabTitles(language);
	}

	/**
	 * Parameters in order are base URL, category1, category2, device id, tab number, the reload
	 * flag, and a flag handed on to CompetitionListTask; the first five become the task's string
	 * params.
	 */
	public void fetchMatches(String paramString1, String paramString2,
			String paramString3, String paramString4, String paramString5,
			boolean paramBoolean1, boolean paramBoolean2) {
		// A reload (a tab, the filter, a pull down) starts again from the first page.
		if (paramBoolean1) {
			currentPage = 0;
		}
		String str = "";
		new CompetitionListTask(this, str, paramBoolean2, getActivity(), paramBoolean1).execute(new String[]{
				paramString1, paramString2, paramString3, paramString4,
				paramString5});
	}

	/**
	 * Consumes list. It takes the first item's date, moves every item with that date, adjacent or
	 * not, into one section, removes them from list and recurses on the rest. The recursion depth
	 * therefore equals the number of distinct dates; for example, dates A, B, A, C give sections A
	 * (2 items), B and C. Null or empty input returns at once.
	 */
	public void groupMatches(ArrayList list, String str) {
		if ((list == null) || (list.size() <= 0)) {
			return;
		}
		CompetitionItem firstMatch = (CompetitionItem) list.get(0);
		ArrayList dayMatches = new ArrayList();
		dayMatches.add(firstMatch);
		for (int i = 1; i < list.size(); i++) {
			if (!firstMatch.getMatchDate().equals(
					((CompetitionItem) list.get(i)).getMatchDate()))
				continue;
			dayMatches.add(list.get(i));
		}
		list.removeAll(dayMatches);
		CityGroup section = new CityGroup();
		section.setItems(dayMatches);
		section.setGroupKey(firstMatch.getMatchDate());
		section.setGroupLabel(firstMatch.getMatchDate());
		this.sections.add(section);
		// Makes one weather request per section, for the first match's city name in the device
		// language; with a language code other than zh or en no request is made, and str is passed
		// through as the third param.
		if("zh".equals(ClickGuard.getLanguageCode(getActivity()))){
			new WeatherDetailTask(this,getActivity(),true).execute(new String[]{getActivity().getString(R.string.siyslchina_default_url),firstMatch.getCityChs(), str});
		}else if("en".equals(ClickGuard.getLanguageCode(getActivity()))){
			new WeatherDetailTask(this,getActivity(),true).execute(new String[]{getActivity().getString(R.string.siyslchina_default_url),firstMatch.getCityEng(), str});   	
		}
		groupMatches(list, str);
	}

	@Override
	public void onClick(View v) {
		// Tapping the tab that is already selected does nothing; tapping another one moves the
		// underline, then reloads with needRefresh true.
		switch (v.getId()) {
		case R.id.id_today:
			if (tabIndex != 0) {
				tabIndex = 0;
				line1.setVisibility(View.VISIBLE);
				line2.setVisibility(View.GONE);
				line3.setVisibility(View.GONE);
				line4.setVisibility(View.GONE);
				selectTab(tabIndex, true);
			}
			break;
		case R.id.id_result:
			if (tabIndex != 1) {
				tabIndex = 1;
				line1.setVisibility(View.GONE);
				line2.setVisibility(View.VISIBLE);
				line3.setVisibility(View.GONE);
				line4.setVisibility(View.GONE);
				selectTab(tabIndex, true);
			}
			break;
		case R.id.id_agenda:
			if (tabIndex != 2) {
				tabIndex = 2;
				line1.setVisibility(View.GONE);
				line2.setVisibility(View.GONE);
				line3.setVisibility(View.VISIBLE);
				line4.setVisibility(View.GONE);
				selectTab(tabIndex, true);
			}
			break;
		case R.id.id_attention:
			if (tabIndex != 3) {
				tabIndex = 3;
				line1.setVisibility(View.GONE);
				line2.setVisibility(View.GONE);
				line3.setVisibility(View.GONE);
				line4.setVisibility(View.VISIBLE);
				selectTab(tabIndex, true);
			}
			break;
		case R.id.id_select:
			// The filter tab opens SelectActivity and leaves tabIndex and the underline unchanged.
			startActivity(new Intent(getActivity(), SelectActivity.class));
			break;
		default:
			break;
		}
	}

	 public void onCreate(Bundle savedInstanceState)
	  {
	    super.onCreate(savedInstanceState);
	    // Registers the same two actions as EventDataFragment, so both fragments react to the same
	    // filter broadcast.
	    this.broadcastManager = LocalBroadcastManager.getInstance(getActivity());
	    IntentFilter localIntentFilter = new IntentFilter();
	    localIntentFilter.addAction("com.lannotra.lannotra17dong.Fragment.update_receiver");
	    localIntentFilter.addAction("update_ui_by_language"); 
	    this.broadcastManager.registerReceiver(this.updateReceiver, localIntentFilter);
	  }
	 public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
	 
	  {
	    // The view is built only on the first call, and selectTab(tabIndex, false) then loads the
	    // current tab.
	    if (this.rootView == null)
	    {
	      this.rootView = paramLayoutInflater.inflate(R.layout.match_agendar_layout, paramViewGroup, false);
	      initViews(rootView);
			selectTab(tabIndex, false);
	    }
	    else
	    {
	      // A reused view may still be attached to the container from an earlier view creation,
	      // and Android refuses to add a view that already has a parent, so it is detached first.
	      ViewParent localViewParent = this.rootView.getParent();
	      if (localViewParent != null)
	        ((ViewGroup)localViewParent).removeView(this.rootView);
	    }
	    return this.rootView;
	  }

	  public void onDestroy()
	  {
	    super.onDestroy();
	    // Pairs with the registration in onCreate.
	    this.broadcastManager.unregisterReceiver(this.updateReceiver);
	  }
}
