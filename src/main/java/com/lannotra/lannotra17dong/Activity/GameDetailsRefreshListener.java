/*
 * Starts a new PlayerDetailLoadTask for the current player, using the activity's base URL and
 * player id, whenever the list is pulled.
 */
package com.lannotra.lannotra17dong.Activity;

import com.lannotra.lannotra17dong.library.PullToRefreshBase;
import com.lannotra.lannotra17dong.library.PullToRefreshListener;

class GameDetailsRefreshListener implements PullToRefreshListener {
	private final ShooterGameDetailsAvtivity activity;

	GameDetailsRefreshListener(ShooterGameDetailsAvtivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Pull down runs in refresh mode, which replaces the goal list. Pull up runs in load-more
		// mode, which appends the returned rows. Neither mode shows the loading view.
		new PlayerDetailLoadTask(activity, activity.context, true, false,
				false).execute(activity.baseUrl, activity.playerId);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		new PlayerDetailLoadTask(activity, activity.context, false, false,
				true).execute(activity.baseUrl, activity.playerId);
	}
}
