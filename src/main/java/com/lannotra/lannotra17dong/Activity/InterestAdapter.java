package com.lannotra.lannotra17dong.Activity;

import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The user's interests on the profile screen, one line each.
 */
class InterestAdapter extends ArrayAdapter<String> {

	InterestAdapter(PersonalActivity activity, ArrayList<String> interests) {
		// Uses the platform's one-line row layout, so no custom row view is needed.
		super(activity, android.R.layout.simple_list_item_1, interests);
	}
}
