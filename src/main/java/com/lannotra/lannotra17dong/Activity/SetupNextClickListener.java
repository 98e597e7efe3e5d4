/*
 * Click listener that forwards a tap to SetupActivity's handleNext method and keeps no state of
 * its own.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class SetupNextClickListener implements View.OnClickListener {
	private final SetupActivity activity;

	SetupNextClickListener(SetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handleNext();
	}
}
