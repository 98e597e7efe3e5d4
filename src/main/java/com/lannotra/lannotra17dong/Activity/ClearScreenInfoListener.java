/*
 * Clears every saved value in the private screenInfo preferences, then hides the filter views and
 * resets the activity's filters.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.SharedPreferences;
import android.view.View;

class ClearScreenInfoListener
		implements
			View.OnClickListener {

	final ClassifyActivity activity;

	ClearScreenInfoListener(ClassifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences prefs = activity.getSharedPreferences("screenInfo",
				0);
		SharedPreferences.Editor edit = prefs.edit();
		// commit writes synchronously, so the preferences are already empty when the filters are
		// reset.
		edit.clear().commit();
		activity.hideFilterViews();
		activity.resetFilters();
	}
}
