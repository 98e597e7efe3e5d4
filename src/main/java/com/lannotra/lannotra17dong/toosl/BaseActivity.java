package com.lannotra.lannotra17dong.toosl;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The screens' common base: knows the screen width, and joins SysApplication's list of open screens
 * so that the app's exit closes it.
 */
public class BaseActivity extends FragmentActivity {
	public int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pixels in the orientation the screen is created in.
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		// Registered on every creation, so SysApplication can close it on exit.
		SysApplication.getInstance().addActivity(this);
	}
}
