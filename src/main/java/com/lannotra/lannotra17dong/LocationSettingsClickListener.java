/*
 * Dialog button handler that opens the system location-source settings with startActivityForResult
 * and request code 0, so the audition activity can react in onActivityResult when the user comes
 * back.
 */
package com.lannotra.lannotra17dong;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsClickListener implements DialogInterface.OnClickListener {
	final AuditionActivity activity;

	LocationSettingsClickListener(AuditionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		activity.startActivityForResult(intent, 0);
	}
}
