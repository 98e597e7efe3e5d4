/*
 * Click listener that closes the setup screen by finishing its activity when the attached view is
 * tapped.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class SetupCloseClickListener implements View.OnClickListener {
	private final SetupActivity activity;

	SetupCloseClickListener(SetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
