/*
 * Starts a TopicListTask whenever the topics list is pulled, passing a count taken from the list
 * view's adapter.
 */
package com.lannotra.lannotra17dong.Activity;

import com.lannotra.lannotra17dong.library.PullToRefreshBase;
import com.lannotra.lannotra17dong.library.PullToRefreshListener;

class SpecialtopicsRefreshListener implements PullToRefreshListener {
	private final SpecialtopicsActivity activity;

	SpecialtopicsRefreshListener(SpecialtopicsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// itemLength is the adapter's row count minus two, so 12 rows give "10".
		String itemLength = String.valueOf(activity.articleListView.getAdapter()
				.getCount() - 2);
		// Pull down passes the base URL, "0" and that count, with only the first flag set. Pull up
		// passes the base URL and the count, with only the last flag set.
		new TopicListTask(activity,activity.context, true, false, false).execute(
				activity.baseUrl, String.valueOf(0), itemLength);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		String itemLength = String.valueOf(activity.articleListView.getAdapter()
				.getCount() - 2);
		new TopicListTask(activity,activity.context, false, false, true).execute(
				activity.baseUrl, itemLength);
	}
}
