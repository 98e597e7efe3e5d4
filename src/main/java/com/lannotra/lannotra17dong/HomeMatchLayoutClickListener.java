/*
 * Opens the events list from the home screen's match button, unless ClickGuard reports the tap as
 * a fast repeat.
 */
package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.view.View;

import com.lannotra.lannotra17dong.Activity.ClassifyActivity;
import com.lannotra.lannotra17dong.toosl.ClickGuard;

/**
 * The match button (Match): the list of events (type "4").
 */
class HomeMatchLayoutClickListener implements View.OnClickListener {

	HomeMatchLayoutClickListener(HomeActivity activity) {
		this.home = activity;
	}

	final HomeActivity home;

	@Override
	public void onClick(View v) {
		if (ClickGuard.isFastDoubleClick()) {
			return;
		}
		Intent iClassify = new Intent(home, ClassifyActivity.class);
		// ClassifyActivity receives the type as a string, and "4" selects the events list.
		iClassify.putExtra("type", "4");
		iClassify.putExtra("mark", "");
		// The title string comes from the home screen's context resources.
		iClassify.putExtra("title", home.context.getString(R.string.huodong));
		home.startActivity(iClassify);
	}
}
