/*
 * Dialog button handler that ignores which button fired: it asks the SysApplication singleton to
 * exit, then ends the process with System.exit(0).
 */
package com.lannotra.lannotra17dong;

import android.content.DialogInterface;

import com.lannotra.lannotra17dong.toosl.SysApplication;

class HomeExitDialogClickListener implements
		android.content.DialogInterface.OnClickListener {

	HomeExitDialogClickListener(HomeActivity activity) {
		this.home = activity;
	}

	final HomeActivity home;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SysApplication.getInstance().exit();
		System.exit(0);
	}

}
