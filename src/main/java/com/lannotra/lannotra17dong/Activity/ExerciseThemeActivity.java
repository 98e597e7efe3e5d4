/*
 * Hosts a two-page ViewPager, with an ExerciseFragment at index 0 and a SubjectListFragment at
 * index 1, under two text tabs whose list positions match those page indexes. onCreate must run
 * initTabs before initPager, because initPager calls highlightTab, which walks the tabs list that
 * initTabs builds. A tab click stores its index in currentTab, recolors the tabs and moves the
 * pager; page swipes are passed to a ThemePageChangeListener. The "tab" intent extra decides
 * whether the back key asks for confirmation before leaving.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.fragment.ExerciseFragment;
import com.lannotra.lannotra17dong.fragment.SubjectListFragment;
import com.lannotra.lannotra17dong.toosl.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ExerciseThemeActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView nearbyPeopleTab;
	private TextView fitnessTab;
	private LinearLayout titleLayout;
	/**
	 * Holds the two tab TextViews in page order, and stays null until initTabs runs.
	 */
	private List tabs = null;
	private static final String[] tabTitles = { "本月活动", "专题推荐" };
	/**
	 * Indicator line under the tabs; initTabs sets it to one tab's width minus sliderMargin on
	 * each side.
	 */
	LinearLayout sliderLine;
	int tabWidth;
	int sliderMargin;
	int currentTab = 0;
	private ExercisePagerAdapter pagerAdapter;
	private ViewPager viewPager;

	private List tabFragments;

	private Button backButton;

	private ExerciseFragment monthFragment;

	private SubjectListFragment themeFragment;

	private int unselectedColor = Color.parseColor("#C3C3C3");

	private int selectedColor = Color.parseColor("#757779");

	/**
	 * initPager overwrites this with the "tab" extra, which may leave it null; onKeyDown compares
	 * it through "Exercise".equals, which accepts null.
	 */
	private String initialTab = "";

	/**
	 * Gives the selected color to the tab at position and the unselected color to every other tab,
	 * so a position outside 0..1 leaves both tabs unselected.
	 */
	void highlightTab(int position) {
		for (int i = 0; i < tabs.size(); i++) {
			if (i == position) {
				((TextView) tabs.get(position)).setTextColor(selectedColor);
			} else
				((TextView) tabs.get(i)).setTextColor(unselectedColor);
		}
	}

	private void initPager() {
		backButton = (Button) findViewById(R.id.backBtn);
		backButton.setOnClickListener(this);

		initialTab = getIntent().getStringExtra("tab");

		viewPager = (ViewPager) findViewById(R.id.id_message_viewpager);
		monthFragment = new ExerciseFragment();
		themeFragment = new SubjectListFragment();

		this.tabFragments = new ArrayList();
		tabFragments.add(monthFragment);
		tabFragments.add(themeFragment);

		pagerAdapter = new ExercisePagerAdapter(this, getSupportFragmentManager(), this.tabFragments);

		viewPager.setAdapter(this.pagerAdapter);
		viewPager.setCurrentItem(currentTab);
		viewPager.setOnPageChangeListener(new ThemePageChangeListener(this));

		highlightTab(0);
	}

	private void initTabs() {

		tabs = new ArrayList();
		nearbyPeopleTab = (TextView) findViewById(R.id.id_fun_nearby_people_tab);
		fitnessTab = (TextView) findViewById(R.id.id_fun_fitness_tab);
		titleLayout = (LinearLayout) findViewById(R.id.id_personal_title_content);
		sliderLine = (LinearLayout) findViewById(R.id.fun_slider_line);

		nearbyPeopleTab.setText(tabTitles[0]);
		fitnessTab.setText(tabTitles[1]);

		titleLayout.setBackgroundColor(Color.WHITE);
		nearbyPeopleTab.setTextColor(unselectedColor);
		fitnessTab.setTextColor(unselectedColor);
		sliderLine.setBackgroundResource(R.drawable.my_data_slider_line);
		tabs.add(nearbyPeopleTab);
		tabs.add(fitnessTab);

		nearbyPeopleTab.setOnClickListener(this);
		fitnessTab.setOnClickListener(this);

		// Example on a 1080 px wide display with two tabs: tabWidth = 540 and sliderMargin = 1080
		// / 8 = 135, so the slider is 540 - 270 = 270 px wide with a 135 px left margin, centred
		// under the first tab.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int w = metrics.widthPixels;
		tabWidth = w / tabs.size();
		sliderMargin = w / (tabs.size() * 4);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sliderLine
				.getLayoutParams();
		params.width = tabWidth - 2 * sliderMargin;
		params.leftMargin = sliderMargin;
		sliderLine.setLayoutParams(params);
	}

	/**
	 * Tab ids map to fixed page indexes, 0 for the first tab and 1 for the second; the back button
	 * defers to onBackPressed.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backBtn:
			onBackPressed();
			break;
		case R.id.id_fun_nearby_people_tab:
			this.currentTab = 0;
			this.highlightTab(currentTab);
			viewPager.setCurrentItem(this.currentTab);
			break;
		case R.id.id_fun_fitness_tab:
			this.currentTab = 1;
			this.highlightTab(currentTab);
			viewPager.setCurrentItem(this.currentTab);
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exercisetheme_list);
		initTabs();
		initPager();
	}

	/**
	 * Back key asks for exit confirmation only when opened with tab "Exercise", otherwise calls
	 * onBackPressed; any other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && "Exercise".equals(initialTab)) {
			new AlertDialog.Builder(ExerciseThemeActivity.this)
					.setTitle("是否退出一起动？")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setCancelable(false)
					.setPositiveButton("是",
							new ExitConfirmListener(ExerciseThemeActivity.this))
					.setNegativeButton("否", null).show();
		} else if (keyCode == KeyEvent.KEYCODE_BACK)
			onBackPressed();
		else
			return super.onKeyDown(keyCode, event);
		// Both back-key branches consume the event, so the default back handling does not also
		// run.
		return true;
	}
}
