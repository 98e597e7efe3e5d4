/*
 * Calls finish on the ScreeningActivity it holds; no selection is returned or saved.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

/**
 * Closes the filter value screen.
 */
class ScreeningBackListener implements View.OnClickListener {
	final ScreeningActivity activity;

	ScreeningBackListener(ScreeningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
