/*
 * Drives paging for the message list. A pull down requests the first five items, and a pull up
 * requests five more starting from an offset based on the rows already in the adapter; both go
 * through XinxiListLoader with different boolean flags.
 */
package com.lannotra.lannotra17dong.Activity;

import com.lannotra.lannotra17dong.library.OnRefreshListener2;
import com.lannotra.lannotra17dong.library.PullToRefreshBase;

class XinxiRefreshListener implements OnRefreshListener2 {
	final XinxiActivity activity;

	XinxiRefreshListener(XinxiActivity activity) {
		this.activity = activity;
	}

	/**
	 * onPullDownToRefresh will be call only when the user has Pull Down from
	 * the top position
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {

		String position = String.valueOf(activity.listView.getAdapter().getCount() - 2);
		XinxiListLoader wv = new XinxiListLoader(activity, activity.context, true, false, false);
		// Offset "0" and size "5" ask for the first page.
		wv.execute(activity.cloudUrl, activity.uid, "0", "5");
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The offset is the adapter count minus 2, so an adapter reporting 12 rows gives "10".
		String position = String.valueOf(activity.listView.getAdapter().getCount() - 2);
		XinxiListLoader wv = new XinxiListLoader(activity, activity.context, false, false, true);
		// Five more items are requested starting from that offset.
		wv.execute(activity.cloudUrl, activity.uid, position, "5");
	}
}
