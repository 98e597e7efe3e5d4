/*
 * Pull-to-refresh callbacks for the home screen, each starting a HomeDataLoadTask with three
 * string arguments: a full reload on pull-down and a further page on pull-up.
 */
package com.lannotra.lannotra17dong;

import com.lannotra.lannotra17dong.library.PullToRefreshBase;
import com.lannotra.lannotra17dong.library.PullToRefreshListener;

class HomeRefreshListener implements PullToRefreshListener {

	HomeRefreshListener(HomeActivity activity) {
		this.home = activity;
	}

	final HomeActivity home;

	// 下拉刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		new HomeDataLoadTask(home,
				home.context).execute(new String[]{"all", "",
				""});
		home.slideShowView.invalidate();
		home.loadAdImages();
	}

	// 上拉加载
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The adapter's current row count becomes the offset argument; with 10 rows loaded the
		// task receives {"rbads", "10", "5"}.
		String typeNo = String.valueOf(home.trainList.getAdapter().getCount());

		new HomeDataLoadTask(home,
				home.context).execute(new String[]{"rbads", typeNo,
				"5"});
	}
}
