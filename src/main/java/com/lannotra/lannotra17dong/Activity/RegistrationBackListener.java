package com.lannotra.lannotra17dong.Activity;

import android.view.View;

/**
 * Leaves the player form without answers, as the back key does.
 */
class RegistrationBackListener implements View.OnClickListener {
	final RegistrationActivity activity;

	RegistrationBackListener(RegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// RESULT_CANCELED with no data, so the caller receives no answers.
		activity.setResult(RegistrationActivity.RESULT_CANCELED);
		activity.finish();
	}
}
