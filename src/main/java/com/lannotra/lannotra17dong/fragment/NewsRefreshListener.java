/*
 * Turns the list's pull gestures into NewsListTask loads. Pull-down restarts at position 0 with 20
 * items and replaces the list; pull-up moves startPosition forward by pageSize and appends.
 */
package com.lannotra.lannotra17dong.fragment;

import com.lannotra.lannotra17dong.library.PullToRefreshBase;
import com.lannotra.lannotra17dong.library.PullToRefreshListener;

class NewsRefreshListener implements PullToRefreshListener {
	final MatchNewsFragment owner;

	NewsRefreshListener(MatchNewsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// 下拉刷新
		owner.startPosition = 0;
		owner.pageSize = 20;
		new NewsListTask(owner, true).execute(new String[]{owner.listUrl, ""});
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// 上啦加载
		owner.startPosition += owner.pageSize;
		// startPosition is advanced before this task starts because fetchList reads it when
		// building the URL.
		new NewsListTask(owner, false).execute(new String[]{owner.listUrl, ""});
	}

}
