/*
 * On click, gets the ResourceLoader instance for the setup screen's context with the flag set to
 * true, then calls load on it.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

import com.lannotra.lannotra17dong.ResourceLoader;

class SetupCacheClickListener implements View.OnClickListener {
	private final SetupActivity activity;

	SetupCacheClickListener(SetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ResourceLoader.getInstance(activity.context, true).load();
	}
}
