/*
 * Opens ScreeningActivity for the pitem filter. It passes type "4", mark "pitem" and a title from
 * the pitem string resource as intent extras, and it uses plain startActivity, so no result comes
 * back.
 */
package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.view.View;

import com.lannotra.lannotra17dong.Activity.ScreeningActivity;

class PitemScreeningClickListener implements View.OnClickListener {
	final AuditionActivity activity;

	PitemScreeningClickListener(AuditionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ScreeningActivity.class);
		intent.putExtra("type", "4");
		intent.putExtra("mark", "pitem");
		intent.putExtra("title", activity.context.getString(R.string.pitem));
		activity.startActivity(intent);
	}
}
