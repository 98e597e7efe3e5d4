/*
 * Handles the confirm button of the dialog shown after a cancelled WeChat payment: it routes the
 * user by the flags WXPayEntryActivity loaded in onCreate, resets the stored userInfo flags to n,
 * then closes the activity.
 */
package com.lannotra.lannotra17dong.wxapi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lannotra.lannotra17dong.MainActivity;

class PayCancelClickListener implements DialogInterface.OnClickListener {
	final WXPayEntryActivity activity;
	
	PayCancelClickListener(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Competition takes priority over OederDetails; when neither matches, the activity just
		// closes.
		if ("Competition".equals(activity.competitionFlag)) {
			activity.finish();
		} else {
			if ("OederDetails".equals(activity.orderDetailsFlag)) {
				Intent intent = new Intent(activity, MainActivity.class);
				intent.putExtra("tab", "4");
				activity.startActivity(intent);
			} else {
				activity.finish();
			}
		}

		activity.userPrefs = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = activity.userPrefs.edit();
		editor.putString("isCompetition", "n");
		editor.putString("isOederDetails", "n");
		editor.commit();

		activity.finish();
	}
}
