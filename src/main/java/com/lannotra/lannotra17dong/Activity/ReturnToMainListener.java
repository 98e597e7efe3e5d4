/*
 * Returns to the main screen. It clears the screenInfo preferences, hides and resets the filters,
 * opens MainActivity with the extra tab set to "0", and finishes this activity.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.lannotra.lannotra17dong.MainActivity;

class ReturnToMainListener
		implements
			View.OnClickListener {

	final ClassifyActivity activity;

	ReturnToMainListener(ClassifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences prefs = activity.getSharedPreferences("screenInfo",
				0);
		SharedPreferences.Editor edit = prefs.edit();
		edit.clear().commit();
		activity.hideFilterViews();
		activity.resetFilters();
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra("tab", "0");
		activity.startActivity(intent);
		// Finishing removes this screen from the back stack, so pressing back from MainActivity
		// does not return here.
		activity.finish();
	}
}
