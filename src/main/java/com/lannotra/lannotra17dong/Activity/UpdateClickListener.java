/*
 * Saves the current tag selection application-wide, tells listeners in this app to update, and
 * then leaves the select screen.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.lannotra.lannotra17dong.LannotraApplication;

class UpdateClickListener implements View.OnClickListener {
	private final SelectActivity activity;

	UpdateClickListener(SelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The map is stored before the broadcast is sent, and LocalBroadcastManager delivers only
		// to receivers registered in this app. The back press comes last.
		LannotraApplication.setDataMap(activity.selectAdapter.getSelectedMap());
		Intent intent = new Intent();
		intent.setAction("com.lannotra.lannotra17dong.Fragment.update_receiver");
		LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
		activity.onBackPressed();
	}
}
