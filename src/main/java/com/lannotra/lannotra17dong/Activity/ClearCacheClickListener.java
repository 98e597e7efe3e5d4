/*
 * On click, sets the application-wide data map to null and then calls clearSelected on the select
 * screen's adapter.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

import com.lannotra.lannotra17dong.LannotraApplication;

import java.util.HashMap;

class ClearCacheClickListener implements View.OnClickListener {
	private final SelectActivity activity;

	ClearCacheClickListener(SelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LannotraApplication.setDataMap((HashMap) null);
		activity.selectAdapter.clearSelected();
	}
}
