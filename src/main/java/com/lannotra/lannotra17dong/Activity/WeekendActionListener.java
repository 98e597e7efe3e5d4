/*
 * Runs the weekend screen's action for the stored target and extra, ignoring any click that
 * ClickGuard reports as a fast repeat.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

import com.lannotra.lannotra17dong.toosl.ClickGuard;

class WeekendActionListener implements View.OnClickListener {
	final WeekendAvtivity activity;

	WeekendActionListener(WeekendAvtivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 防止快速重复点击
		if (!ClickGuard.isFastDoubleClick()) {
			activity.performAction(activity.actionTarget, activity.actionExtra);
		}
	}
}
