/*
 * Handles a tap on the plocations filter tab, which uses the location label and arrow. It colors
 * locationText #d63231 and turns its arrow up, resets the age, item and sort labels to #000000
 * with down arrows, and then starts FilterListTask for "plocations".
 */
package com.lannotra.lannotra17dong;

import android.graphics.Color;
import android.view.View;

class PlocationsTabClickListener implements View.OnClickListener {
	final AuditionActivity activity;

	PlocationsTabClickListener(AuditionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.locationText.setTextColor(Color.parseColor("#d63231"));
		activity.ageText.setTextColor(Color.parseColor("#000000"));
		activity.itemText.setTextColor(Color.parseColor("#000000"));
		activity.sortText.setTextColor(Color.parseColor("#000000"));
		activity.locationArrow.setImageResource(R.drawable.arrow_up);
		activity.ageArrow.setImageResource(R.drawable.arrow_down);
		activity.itemArrow.setImageResource(R.drawable.arrow_down);
		activity.sortArrow.setImageResource(R.drawable.arrow_down);
		// 体验点的筛选
		new FilterListTask(activity, activity.context).execute(activity.serverAddress, "4", "plocations");
	}
}
