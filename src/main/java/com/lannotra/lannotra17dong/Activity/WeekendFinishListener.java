/*
 * Closes the weekend activity when the bound view is clicked.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class WeekendFinishListener implements View.OnClickListener {
	final WeekendAvtivity activity;

	WeekendFinishListener(WeekendAvtivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
