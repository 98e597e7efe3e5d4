/*
 * Turns pulls on the points mall grid into ProductListTask requests built from the activity's
 * shared item list, page size and server address.
 */
package com.lannotra.lannotra17dong;

import com.lannotra.lannotra17dong.library.OnRefreshListener2;
import com.lannotra.lannotra17dong.library.PullToRefreshBase;

/**
 * Pulls of the points mall grid: down loads the shown products again, up loads those after them.
 */
class IntegralRefreshListener implements OnRefreshListener2 {
	final IntegralActivity activity;

	IntegralRefreshListener(IntegralActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Reloads at least one page. With 3 items and a pageSize of 10 it asks for 10, and with 25
		// items it asks for 25, so the items already scrolled in are kept.
		String count = String.valueOf(Math.max(activity.items.size(), activity.pageSize));
		new ProductListTask(activity, activity.context, true, false, true).execute(new String[]{activity.serverAddress, "0", count, "5"});
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The offset is the number of items already shown, so the next batch follows them; no
		// count is passed here.
		new ProductListTask(activity, activity.context, false, false, true).execute(new String[]{activity.serverAddress, String.valueOf(activity.items.size()), "5"});
	}
}
