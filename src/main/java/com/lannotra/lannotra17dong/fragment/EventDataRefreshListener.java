/*
 * Turns pull gestures on the fragment's list into EventDataTask requests, using the fragment's
 * current filter strings.
 */
package com.lannotra.lannotra17dong.fragment;

import com.lannotra.lannotra17dong.library.PullToRefreshBase;
import com.lannotra.lannotra17dong.library.PullToRefreshListener;

class EventDataRefreshListener implements PullToRefreshListener {

	final EventDataFragment fragment;

	EventDataRefreshListener(EventDataFragment paramEventDataFragment) {
		this.fragment = paramEventDataFragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// A pull down reloads from position 0 and replaces the list, without the full-screen
		// spinner.
		EventDataTask heroTask = new EventDataTask(fragment, fragment.context, true, false, false);
		heroTask.execute(new String[]{fragment.defaultUrl, fragment.category1, fragment.category2, "0", "0"});
	} 

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The next page starts at the number of rows already shown; with 20 rows the request asks
		// for startposition=20 and the result is appended.
		String count = String.valueOf(fragment.listView.getAdapter().getCount());
		EventDataTask heroTask = new EventDataTask(fragment, fragment.context,
				false, false, true);
		heroTask.execute(new String[]{fragment.defaultUrl, fragment.category1,
				fragment.category2, count, "0"});
	}

}
