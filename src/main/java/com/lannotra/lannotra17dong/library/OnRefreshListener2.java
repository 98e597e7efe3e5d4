package com.lannotra.lannotra17dong.library;

/**
 * Called when the user has pulled a PullToRefreshBase far enough to refresh: down from the top, or
 * up from the end.
 */
public interface OnRefreshListener2 {
	void onPullDownToRefresh(PullToRefreshBase refreshView);

	/**
	 * Only called in Mode.BOTH; the footer stays refreshing until onRefreshComplete.
	 */
	void onPullUpToRefresh(PullToRefreshBase refreshView);
}
