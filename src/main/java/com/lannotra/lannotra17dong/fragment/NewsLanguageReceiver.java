/*
 * On an update_ui_by_language broadcast, notifies the MatchNewsFragment's adapter so the news rows
 * are redrawn; any other action is ignored.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NewsLanguageReceiver extends BroadcastReceiver {

	final MatchNewsFragment owner;

	NewsLanguageReceiver(MatchNewsFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("update_ui_by_language".equals(action)) {
			//语言改变，主要是界面文字的改变
			owner.adapter.notifyDataSetChanged();
		}
	}
}
