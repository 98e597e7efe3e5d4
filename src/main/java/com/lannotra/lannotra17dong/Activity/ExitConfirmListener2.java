package com.lannotra.lannotra17dong.Activity;

import android.content.DialogInterface;

import com.lannotra.lannotra17dong.toosl.SysApplication;

/**
 * The league tab's exit dialog: closes the tracked screens and the tab itself, which is no
 * BaseActivity (finishing a tab also finishes the screen that hosts it).
 */
class ExitConfirmListener2 implements DialogInterface.OnClickListener {
	final ProductsActivity2 activity;

	ExitConfirmListener2(ProductsActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		SysApplication.getInstance().exit();
		activity.finish();
	}
}
