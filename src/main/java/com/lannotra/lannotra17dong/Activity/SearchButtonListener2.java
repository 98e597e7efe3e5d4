package com.lannotra.lannotra17dong.Activity;

import android.view.View;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;

/**
 * The search button: keeps the keyword in the history and searches for it.
 */
class SearchButtonListener2 implements View.OnClickListener {
	private final SearchActivity activity;

	SearchButtonListener2(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The keyword is saved before the request starts, so it stays in the history even when the
		// search fails.
		activity.saveSearchKeyword();
		// The third argument, true, makes the task show the loading view while the search runs.
		new SearchLoadTask(activity, activity, true).execute(MainActivity.getPreference(activity, "ServerAddress",
				activity.getString(R.string.defaultServerAddress)));
	}
}
