package com.lannotra.lannotra17dong.library;

/**
 * Called when the user has pulled a PullToRefreshBase far enough to refresh, in either direction.
 */
public interface OnRefreshListener {
	/**
	 * Gets no direction; setting it drops any OnRefreshListener2.
	 */
	void onRefresh(PullToRefreshBase refreshView);
}
