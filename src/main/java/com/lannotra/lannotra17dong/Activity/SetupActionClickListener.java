/*
 * Click listener that forwards a tap to SetupActivity's handleAction method and keeps no state
 * beyond the activity.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class SetupActionClickListener implements View.OnClickListener {
	private final SetupActivity activity;

	SetupActionClickListener(SetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handleAction();
	}
}
