/*
 * Click listener that finishes SpecialitmeActivity when tapped, returning to whichever screen lies
 * below it on the back stack.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class SpecialitmeBackClickListener implements View.OnClickListener {
	private final SpecialitmeActivity activity;

	SpecialitmeBackClickListener(SpecialitmeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
