/*
 * Logs the user out when a dialog button wired to this listener is pressed; which is ignored, so
 * any such button does it.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.DialogInterface;
import android.content.Intent;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	private final SetupActivity activity;

	LogoutConfirmListener(SetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The button is disabled before the stored preferences are cleared. commit writes the
		// cleared preferences synchronously before the login screen opens with tab "d" and this
		// activity finishes.
		activity.logoutButton.setEnabled(false);
		activity.editor.clear();
		activity.editor.commit();
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("tab", "d");
		activity.startActivity(intent);
		activity.finish();

	}
}
