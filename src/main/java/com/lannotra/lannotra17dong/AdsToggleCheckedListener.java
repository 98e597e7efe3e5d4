/*
 * Records the toggle's checked state on the audition screen as the string "true" or "false" in
 * activity.switchState; nothing here persists or reloads it.
 */
package com.lannotra.lannotra17dong;

import android.widget.CompoundButton;

class AdsToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final AuditionActivity activity;

	AdsToggleCheckedListener(AuditionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 保存开关状态
		if (isChecked) {
			activity.switchState = "true";
		} else {
			activity.switchState = "false";
		}
	}
}
