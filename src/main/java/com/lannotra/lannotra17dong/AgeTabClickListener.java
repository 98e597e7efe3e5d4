/*
 * Handles a tap on the age filter tab. It colors the age label #d63231 and turns its arrow up,
 * resets the location, item and sort labels to #000000 with down arrows, and then starts
 * FilterListTask for "age" against the activity's server address.
 */
package com.lannotra.lannotra17dong;

import android.graphics.Color;
import android.view.View;

class AgeTabClickListener implements View.OnClickListener {
	final AuditionActivity activity;

	AgeTabClickListener(AuditionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.locationText.setTextColor(Color.parseColor("#000000"));
		activity.ageText.setTextColor(Color.parseColor("#d63231"));
		activity.itemText.setTextColor(Color.parseColor("#000000"));
		activity.sortText.setTextColor(Color.parseColor("#000000"));
		activity.locationArrow.setImageResource(R.drawable.arrow_down);
		activity.ageArrow.setImageResource(R.drawable.arrow_up);
		activity.itemArrow.setImageResource(R.drawable.arrow_down);
		activity.sortArrow.setImageResource(R.drawable.arrow_down);
		// 年龄的筛选
		new FilterListTask(activity, activity.context).execute(activity.serverAddress, "4", "age");
	}
}
