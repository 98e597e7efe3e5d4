/*
 * Hosts a six-tab pager whose tab titles switch between English and Chinese according to the
 * application's stored language value. onCreate loads the language and looks up the pager and tab
 * strip. It then builds the fragments and adapter in setupPager, binds the strip to the pager,
 * styles it, and finally wires the language button in initViews. initViews also publishes the
 * screen size in static fields that showLanguageDialog later reads to size its dialog. The Back
 * key is intercepted to ask for confirmation before leaving.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.TabPagerAdapter;
import com.lannotra.lannotra17dong.fragment.ClubListFragment;
import com.lannotra.lannotra17dong.fragment.GalleryFragment;
import com.lannotra.lannotra17dong.fragment.MatchAgendaFragment;
import com.lannotra.lannotra17dong.fragment.MatchIntroFragment;
import com.lannotra.lannotra17dong.fragment.MatchNewsFragment;
import com.lannotra.lannotra17dong.fragment.RankingFragment;
import com.lannotra.lannotra17dong.toosl.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductsActivity2 extends FragmentActivity {
	private Context context;
	Dialog languageDialog;
	/**
	 * Read from LannotraApplication in onCreate; 0 selects English titles and button art, and any
	 * other value selects Chinese.
	 */
	int language;
	/**pageList暂时无用*/
	public ArrayList pageList;
	/**展示内容的ViewPager*/
	ViewPager viewPager;
	/**Fragment list*/
	private List fragments;
	TabPagerAdapter pagerAdapter;
	/**可滑动的顶部tab*/
	PagerSlidingTabStrip tabStrip;
	private MatchAgendaFragment matchesFragment;
	private MatchNewsFragment newsFragment;
	private RankingFragment statsFragment;
	private ClubListFragment teamsFragment;
	private GalleryFragment photoFragment;
	private MatchIntroFragment aboutFragment;
	Button languageButton;
	private View dialogView;
	private DisplayMetrics displayMetrics;
	/**
	 * Static, so all instances share them; they are written in initViews and read by
	 * showLanguageDialog, which therefore has to run after initViews.
	 */
	public static int screenHeight, screenWidth;
	LocalBroadcastManager broadcastManager;
	List tabTitles;
	/**英文tab的标签 */
	String[] englishTitles = { "Matches", "News", "Stats", "Teams", "Photo", "About Harbor League" };
	/**中文tab的标签 */
	String[] chineseTitles = { "比赛", "新闻", "统计", "队伍", "照片", "联赛介绍" };
	private int tabTextColor = Color.parseColor("#BDBDBD");
	private int selectedTextColor = Color.WHITE;

	/**
	 * Each fragment is created and appended only while its field is still null. On the first call
	 * the list therefore holds six fragments in the same order as the six entries of both title
	 * arrays (index 0 Matches, index 5 About Harbor League). That positional pairing is what ties
	 * a tab title to its page.
	 */
	private void setupPager() {
		fragments = new ArrayList();
		if (matchesFragment == null) {//比赛进程界面
			matchesFragment = new MatchAgendaFragment();
			fragments.add(matchesFragment);
		}
		if (newsFragment == null) {//新闻列表界面
			newsFragment = new MatchNewsFragment();
			fragments.add(newsFragment);
		}
		if (statsFragment == null) {//比赛统计界面
			statsFragment = new RankingFragment();
			fragments.add(statsFragment);
		}
		if (teamsFragment == null) {//队伍列表界面
			teamsFragment = new ClubListFragment();
			fragments.add(teamsFragment);
		}
		if (photoFragment == null) {//图库界面
			photoFragment = new GalleryFragment();
			fragments.add(photoFragment);
		}
		if (aboutFragment == null) {//联赛介绍
			aboutFragment = new MatchIntroFragment();
			fragments.add(aboutFragment);
		}
		tabTitles = new ArrayList();
		if (language == 0) {//英文标签
			tabTitles.addAll(Arrays.asList(englishTitles));
			pagerAdapter = new TabPagerAdapter(super.getSupportFragmentManager(), fragments, tabTitles);
		} else {//中文标签
			tabTitles.addAll(Arrays.asList(chineseTitles));
			pagerAdapter = new TabPagerAdapter(super.getSupportFragmentManager(), fragments, tabTitles);
		}
		// The adapter has to be in place before onCreate calls tabStrip.setViewPager, since the
		// strip takes its tabs from the pager.
		viewPager.setAdapter(pagerAdapter);
	}

	private void initViews() {
		// Relies on onCreate assigning displayMetrics before calling initViews.
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;
		languageButton = (Button) findViewById(R.id.duoxuan);
		if (language == 0) {
			languageButton.setBackgroundResource(R.drawable.siysl_language_english);
		} else {
			languageButton.setBackgroundResource(R.drawable.siysl_language_chinese);
		}
		languageButton.setOnClickListener(new LanguageToggleListener(this));

	}

	/**
	 * Converts dp and sp to pixels with the current display metrics. For example, at a density of
	 * 3.0 the 4 dp indicator becomes 12 px, and at a scaled density of 3.0 the 16 sp text becomes
	 * 48 px. The underline height is 0 dp, so it collapses to 0 px.
	 */
	private void styleTabStrip() {
		tabStrip.setShouldExpand(true);
		tabStrip.setDividerColor(0);
		tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, displayMetrics));
		tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics));
		tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics));
		tabStrip.setIndicatorColor(0);
		tabStrip.setSelectedTextColor(selectedTextColor);
		tabStrip.setTabBackground(0);
		tabStrip.setTabTextColor(tabTextColor);

	}

	final void showLanguageDialog() {
		// A new view and dialog are built on every call, replacing the earlier references held in
		// dialogView and languageDialog.
		dialogView = getLayoutInflater().inflate(R.layout.languagedialog_view, null);
		LinearLayout chinese_language = (LinearLayout) dialogView.findViewById(R.id.chinese_language);// 中文
		LinearLayout english_language = (LinearLayout) dialogView.findViewById(R.id.english_language);// 英文
		LinearLayout cancel_language = (LinearLayout) dialogView.findViewById(R.id.cancel_language);// 取消
		languageDialog = new Dialog(this, R.style.myDialogTheme);
		languageDialog.setContentView(dialogView);
		Window dialogWindow = languageDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		// Three quarters of the screen width published by initViews, e.g. 810 px on a 1080 px wide
		// screen.
		lp.width = (int) (screenWidth * 0.75);
		dialogWindow.setAttributes(lp);
		dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
		languageDialog.show();
		// broadcastManager is assigned only here, so it stays null until this dialog has been
		// shown once.
		broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());

		chinese_language.setOnClickListener(new ChineseLanguageListener(this));

		english_language.setOnClickListener(new EnglishLanguageListener(this));

		cancel_language.setOnClickListener(new CancelLanguageListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.siysl_view);
		language = LannotraApplication.getLanguage();
		context = this;


		pageList = new ArrayList();
		displayMetrics = getResources().getDisplayMetrics();
		viewPager = (ViewPager) findViewById(R.id.pager);
		// pageList is still empty here, so 0 is passed; ViewPager treats values below 1 as its
		// default of one page on each side.
		viewPager.setOffscreenPageLimit(pageList.size());
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		setupPager();
		tabStrip.setViewPager(viewPager);
		styleTabStrip();
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true keeps the default handling from finishing the activity. Leaving happens
		// only through ExitConfirmListener on the positive button; the negative button just
		// dismisses the dialog, and the dialog cannot be cancelled by tapping outside.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setTitle("是否退出一起动？").setIcon(android.R.drawable.ic_dialog_info)
					.setCancelable(false).setPositiveButton("是", new ExitConfirmListener(this))
					.setNegativeButton("否", null).show();
			return true;
		}
		// Only Back is reported as consumed; other keys go to the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
