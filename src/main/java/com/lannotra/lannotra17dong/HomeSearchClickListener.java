/*
 * Opens SearchActivity from the home search icon, returning early when ClickGuard flags the tap as
 * a fast repeat, so a double tap opens one search screen.
 */
package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.view.View;

import com.lannotra.lannotra17dong.Activity.SearchActivity;
import com.lannotra.lannotra17dong.toosl.ClickGuard;

/**
 * 搜索的图标
 * 
 */
class HomeSearchClickListener implements View.OnClickListener {

	HomeSearchClickListener(HomeActivity activity) {
		this.home = activity;
	}

	final HomeActivity home;

	@Override
	public void onClick(View v) {

		if (ClickGuard.isFastDoubleClick()) {
			return;
		}

		Intent iSearch = new Intent(home, SearchActivity.class);
		home.startActivity(iSearch);
	}

}
