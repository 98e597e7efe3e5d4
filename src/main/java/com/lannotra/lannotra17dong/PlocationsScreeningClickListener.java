/*
 * Opens ScreeningActivity for the plocations filter. It passes type "4", mark "plocations" and a
 * title from the plocations string resource as extras, and it uses plain startActivity, so no
 * result is returned.
 */
package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.view.View;

import com.lannotra.lannotra17dong.Activity.ScreeningActivity;

class PlocationsScreeningClickListener implements View.OnClickListener {
	final AuditionActivity activity;

	PlocationsScreeningClickListener(AuditionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ScreeningActivity.class);
		intent.putExtra("type", "4");
		intent.putExtra("mark", "plocations");
		intent.putExtra("title", activity.context.getString(R.string.plocations));
		activity.startActivity(intent);
	}
}
