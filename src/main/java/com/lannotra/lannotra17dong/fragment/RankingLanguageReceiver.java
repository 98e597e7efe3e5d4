/*
 * Relabels RankingFragment's tabs when an update_ui_by_language broadcast arrives, reading the
 * current language from LannotraApplication. Any other action, including the fragment's second
 * registered action, is ignored.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannotra.lannotra17dong.LannotraApplication;

class RankingLanguageReceiver extends BroadcastReceiver {

	final RankingFragment owner;

	RankingLanguageReceiver(RankingFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("update_ui_by_language".equals(action)) {
			// 语言改变，主要是界面文字的改变
			owner.updateTitles(LannotraApplication.getLanguage());
			
		}
	}
}
