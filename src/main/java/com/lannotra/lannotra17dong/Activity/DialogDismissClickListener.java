/*
 * Click listener that dismisses the AlertDialog it was constructed with when its view is tapped.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	private final AlertDialog dialog;

	private final SetupActivity activity;

	DialogDismissClickListener(SetupActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
