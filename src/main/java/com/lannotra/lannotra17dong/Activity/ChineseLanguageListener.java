package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.util.PreferenceUtil;

import java.util.Arrays;

/**
 * Picks Chinese (language 1): stores it, relabels the button and the tabs, tells the league pages
 * by the "update_ui_by_language" broadcast, and closes the picker.
 */
class ChineseLanguageListener implements View.OnClickListener {
	final ProductsActivity2 activity;

	ChineseLanguageListener(ProductsActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		setLanguage(activity, 1, R.drawable.siysl_language_chinese, activity.chineseTitles);
	}

	/** Shared with EnglishLanguageListener. */
	static void setLanguage(ProductsActivity2 activity, int language, int buttonResId, String[] titles) {
		// The language is kept in the activity, in the application and in "language_options", so
		// the choice outlasts a restart.
		activity.language = language;
		LannotraApplication.setLanguage(language);
		PreferenceUtil.putValue(activity, "language_options", language);
		activity.languageButton.setBackgroundResource(buttonResId);
		// The title list is refilled in place, so anything holding the same list sees the new
		// titles. setViewPager redraws the strip with them.
		activity.tabTitles.clear();
		activity.tabTitles.addAll(Arrays.asList(titles));
		activity.tabStrip.setViewPager(activity.viewPager);
		activity.broadcastManager.sendBroadcast(new Intent("update_ui_by_language"));
		// Dismissed last, after the broadcast has gone out.
		activity.languageDialog.dismiss();
	}
}
