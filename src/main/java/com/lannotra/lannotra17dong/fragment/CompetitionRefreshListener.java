/*
 * Pull-to-refresh callbacks for MatchAgendaFragment that set its paging offset and reload matches.
 * Pulling up advances currentPage by pageSize (with pageSize 20 it goes 0, 20, 40) and loads with
 * the refresh flag false. Pulling down resets it to 0 and passes true.
 */
package com.lannotra.lannotra17dong.fragment;

import com.lannotra.lannotra17dong.library.PullToRefreshBase;
import com.lannotra.lannotra17dong.library.PullToRefreshListener;

//下拉刷新、上拉加载更多
class CompetitionRefreshListener implements PullToRefreshListener {
	
	final MatchAgendaFragment owner;

	CompetitionRefreshListener(MatchAgendaFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		owner.currentPage += owner.pageSize;
		owner.fetchMatches(owner.baseUrl, owner.category1,owner.category2,owner.deviceId,owner.tabParam, false, false);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		owner.currentPage = 0;
		//从上面刷新是isRefresh=true  拉倒底部时ｉｓRefresh=false
		owner.fetchMatches(owner.baseUrl,owner.category1,owner.category2,owner.deviceId, owner.tabParam, true, false);
	}
}
