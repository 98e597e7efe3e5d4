/*
 * Calls finish on the SearchActivity it holds; the keyword is not saved on this path.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

/**
 * Closes the search screen.
 */
class SearchBackListener implements View.OnClickListener {
	private final SearchActivity activity;

	SearchBackListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
