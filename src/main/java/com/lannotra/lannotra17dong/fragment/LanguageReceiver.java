/*
 * Handles the update_ui_by_language local broadcast that MatchIntroFragment registers it for. It
 * reads the current language from LannotraApplication and redraws the fragment's article in that
 * language, and ignores any other action.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannotra.lannotra17dong.LannotraApplication;

class LanguageReceiver extends BroadcastReceiver{

	final MatchIntroFragment owner;

	 LanguageReceiver(MatchIntroFragment fragment) {
		owner = fragment;
	}

	 //这是一个广播接收器
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("update_ui_by_language".equals(action)) {
			int deault = LannotraApplication.getLanguage();  //get the current language
			owner.showArticle(deault);
		}
	}
}
