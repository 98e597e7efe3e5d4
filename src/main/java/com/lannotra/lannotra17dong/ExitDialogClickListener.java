/*
 * Dialog button handler that calls exit() on the instance returned by
 * SysApplication.getInstance(), whichever button was pressed.
 */
package com.lannotra.lannotra17dong;

import android.content.DialogInterface;

import com.lannotra.lannotra17dong.toosl.SysApplication;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
	final AuditionActivity activity;

	ExitDialogClickListener(AuditionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SysApplication.getInstance().exit();
	}
}
