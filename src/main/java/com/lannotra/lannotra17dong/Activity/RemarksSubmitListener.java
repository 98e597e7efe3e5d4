/*
 * Trims the typed remark, keeps it in the activity's remarks field and in userPreferences under
 * remarks, then closes the screen.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.SharedPreferences;
import android.view.View;

/**
 * 保存备注，订单确认页回来时读取。
 */
class RemarksSubmitListener implements View.OnClickListener {
	final RemarksAvtivity activity;

	RemarksSubmitListener(RemarksAvtivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.remarks = activity.remarksEdit.getText().toString().trim();
		SharedPreferences.Editor editor = activity.userPreferences.edit();
		editor.putString("remarks", activity.remarks);
		// commit writes synchronously, so the value is stored before finish runs.
		editor.commit();
		activity.finish();
	}
}
