/*
 * Copies a checkbox's state into the activity's checkedState field as the string "true" or
 * "false".
 */
package com.lannotra.lannotra17dong.Activity;

import android.widget.CompoundButton;

class FlagCheckedListener
		implements
			CompoundButton.OnCheckedChangeListener {

	final ClassifyActivity activity;

	FlagCheckedListener(ClassifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Stored as text, not as a boolean, so readers of checkedState compare strings.
		if (isChecked)
			activity.checkedState = "true";
		else
			activity.checkedState = "false";
	}
}
