/*
 * Click listener that makes its view act like the system back key on the select screen.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
	private final SelectActivity activity;

	BackClickListener2(SelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
