/*
 * Runs the same shared setLanguage steps as the Chinese choice, with 0, the English button image
 * and englishTitles, so both choices store, relabel, broadcast and close in the same way.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

import com.lannotra.lannotra17dong.R;

/**
 * Picks English (language 0); see ChineseLanguageListener.
 */
class EnglishLanguageListener implements View.OnClickListener {
	final ProductsActivity2 activity;

	EnglishLanguageListener(ProductsActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ChineseLanguageListener.setLanguage(activity, 0, R.drawable.siysl_language_english, activity.englishTitles);
	}
}
