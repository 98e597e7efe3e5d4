/*
 * Click listener that finishes SpecialtopicsActivity when tapped, closing the topics screen rather
 * than sending a back press.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class SpecialtopicsBackClickListener implements View.OnClickListener {
	private final SpecialtopicsActivity activity;

	SpecialtopicsBackClickListener(SpecialtopicsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
