package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.view.View;

import com.lannotra.lannotra17dong.Activity.ChildrensTrainingActivity;
import com.lannotra.lannotra17dong.toosl.ClickGuard;

/**
 * The training button (peixuen): training products (type "1") have their own list screen, as in
 * HomeActivity.handleItemClick.
 */
class HomeTrainingLayoutClickListener implements View.OnClickListener {

	HomeTrainingLayoutClickListener(HomeActivity activity) {
		this.home = activity;
	}

	final HomeActivity home;

	@Override
	public void onClick(View v) {
		// A tap ClickGuard reports as a fast double click is dropped, so the training list opens
		// only once.
		if (ClickGuard.isFastDoubleClick()) {
			return;
		}
		home.startActivity(new Intent(home, ChildrensTrainingActivity.class));
	}
}
