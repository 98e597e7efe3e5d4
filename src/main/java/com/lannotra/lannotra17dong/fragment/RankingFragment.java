/*
 * Shows a slide show above a FragmentTabHost whose own tab bar is hidden and replaced by three
 * TextViews. initViews runs only on the first onCreateView: it sizes the slide show, adds the
 * three tabs, builds tabViews, sets their titles for the current language and highlights
 * currentTab. A click on either of the first two TextViews switches the tab and the highlight, and
 * the third starts SelectActivity. A local broadcast receiver, registered in onCreate and removed
 * in onDestroy, calls updateTitles when the language changes.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.lannotra.lannotra17dong.Activity.SelectActivity;
import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.SlideShowView;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends Fragment implements View.OnClickListener{
	
    private View rootView;
	private SlideShowView slideShow;
	private FragmentTabHost tabHost;
	private LinearLayout tabsLayout;
	private TextView integralTab;
	private TextView shooterTab;
	private TextView selectTab;
	private LocalBroadcastManager broadcastManager;
	
	/**
	 * Holds the three tab TextViews in tab order. highlightTab and updateTitles index into it, so
	 * it must be filled before either of them runs.
	 */
	private List tabViews;
	
	private String[] chineseTitles = {"积分榜","射手榜","筛选"};
	private String[] englishTitles = {"Tables","Top Scorers","Filter"};
	
	private Class[] tabClasses = {EventDataFragment.class,EventListFragment.class,SelectActivity.class};
	
			
	// 当前所在的标签
	private int currentTab = 0;
	
	private int normalColor = Color.parseColor("#6D6D6D");
	private int selectedColor = Color.parseColor("#000000");
	
	
	/**
	 * Positions follow tabViews order, so 0 and 1 match the tab host's first two tabs.
	 */
	private void highlightTab(int position){
		for (int i = 0; i < tabViews.size(); i++) {
			if (i==position) {
				((TextView) tabViews.get(i)).setTextColor(selectedColor);
			}else {
				((TextView) tabViews.get(i)).setTextColor(normalColor);
			}
		}
	}
	
	//获取屏幕宽度和高度
	public int screenWidth;
	public int screenHeight;
	private void initViews(View rootView2) {
		//获取屏幕宽度和高度
		DisplayMetrics lsDisplayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(lsDisplayMetrics);
		screenHeight = lsDisplayMetrics.heightPixels;
		screenWidth = lsDisplayMetrics.widthPixels;
		
		slideShow = (SlideShowView) rootView.findViewById(R.id.slideshowimg);
		// The height is one third of the screen width, truncated: a width of 1080 px gives 359.
		slideShow.getLayoutParams().height = (int)(screenWidth * .33333);
		
		tabHost = (FragmentTabHost) rootView2.findViewById(R.id.id_match_agenda_tabhost);
		tabHost.setup(getActivity(), getChildFragmentManager(), android.R.id.content);
		
		for (int i = 0; i < tabClasses.length; i++) {
			// Tags and indicators always use the English titles; the indicators stay hidden, and
			// the visible text comes from tabViews.
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(englishTitles[i])
					.setIndicator(englishTitles[i]);
			tabHost.addTab(tabSpec, tabClasses[i],
					null);
		}
		
		tabHost.setCurrentTab(currentTab);

		
		final int currentLanguage = LannotraApplication.getLanguage();
		
		tabViews = new ArrayList();
		
		// The built-in tab bar is hidden, so only the TextViews found below select tabs.
		tabHost.getTabWidget().setVisibility(View.GONE);
		tabsLayout = (LinearLayout) rootView2.findViewById(R.id.id_tabs);
		integralTab = (TextView) rootView2.findViewById(R.id.id_Integral);
		shooterTab = (TextView) rootView2.findViewById(R.id.id_Shooter);
		selectTab = (TextView) rootView2.findViewById(R.id.id_select);
		
		tabViews.add(integralTab);
		tabViews.add(shooterTab);
		tabViews.add(selectTab);
		
		updateTitles(currentLanguage);
		
		highlightTab(currentTab);
		
		for (int i = 0; i < tabViews.size(); i++) {
			((TextView) tabViews.get(i)).setOnClickListener(this);
		}
	}
	
	
	/**
	 * Language 0 sets the English titles, 1 sets the Chinese ones, and any other value leaves the
	 * texts as they are. It is package-private so RankingLanguageReceiver can call it.
	 */
	final void updateTitles(int language){
		switch (language) {
		case 0:
			for (int i = 0; i < englishTitles.length; i++) {
				((TextView) tabViews.get(i)).setText(englishTitles[i]);
			}
			break;
		case 1:
			for (int i = 0; i < chineseTitles.length; i++) {
				((TextView) tabViews.get(i)).setText(chineseTitles[i]);
			}
			break;
		default:
			break;
		}
	}

	private BroadcastReceiver languageReceiver = new RankingLanguageReceiver(this);
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The filter entry opens SelectActivity instead of switching tabs, so these clicks only
		// ever set currentTab to 0 or 1.
		case R.id.id_select:
			//选择事件
			startActivity(new Intent(getActivity(), SelectActivity.class));
			break;
		case R.id.id_Integral:
			//积分表
			currentTab = 0;
			tabHost.setCurrentTab(currentTab);
			highlightTab(currentTab);
			break;
		case R.id.id_Shooter:
			currentTab = 1;
			tabHost.setCurrentTab(currentTab);
			highlightTab(currentTab);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		IntentFilter intentFilter = new IntentFilter();
		// Both actions reach the receiver, but RankingLanguageReceiver only acts on
		// update_ui_by_language.
		intentFilter.addAction("com.lannotra.lannotra17dong.Fragment.update_receiver");
		intentFilter.addAction("update_ui_by_language");
		broadcastManager.registerReceiver(languageReceiver, intentFilter);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reusing the cached view keeps the tab host and its tabs from being set up twice. The
		// view is detached from any previous parent because a View can have only one.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.match_ranking_list_layout,
					container, false);
			initViews(rootView);
		} else {//防止重复加载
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
		broadcastManager.unregisterReceiver(languageReceiver);
	}
	
}
