/*
 * Dialog button handler that opens the system location-source settings with startActivityForResult
 * and request code 0, whichever button was pressed.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.DialogInterface;
import android.content.Intent;

class LocationSettingsListener implements DialogInterface.OnClickListener {
	final ClassifyActivity activity;
	LocationSettingsListener(ClassifyActivity classifyActivity) {
		super();
		this.activity = classifyActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		activity.startActivityForResult(intent, 0);
	}
}
