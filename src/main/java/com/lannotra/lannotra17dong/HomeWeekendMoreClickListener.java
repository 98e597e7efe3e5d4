/*
 * Opens the experience products list from the weekend row's "more" link, after the same
 * fast-repeat-tap check as the other home buttons.
 */
package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.view.View;

import com.lannotra.lannotra17dong.Activity.ClassifyActivity;
import com.lannotra.lannotra17dong.toosl.ClickGuard;

/**
 * The weekend row's "more": the list of experience products (type "3").
 */
class HomeWeekendMoreClickListener implements View.OnClickListener {

	HomeWeekendMoreClickListener(HomeActivity activity) {
		this.home = activity;
	}

	final HomeActivity home;

	@Override
	public void onClick(View v) {
		if (ClickGuard.isFastDoubleClick()) {
			return;
		}
		Intent iClassify = new Intent(home, ClassifyActivity.class);
		// The extras match the match button's, but with type "3" and the tiyan title, so both
		// buttons reuse ClassifyActivity.
		iClassify.putExtra("type", "3");
		iClassify.putExtra("mark", "");
		iClassify.putExtra("title", home.context.getString(R.string.tiyan));
		home.startActivity(iClassify);
	}
}
