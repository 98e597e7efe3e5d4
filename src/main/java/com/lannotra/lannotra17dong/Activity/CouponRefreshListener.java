/*
 * Connects the coupon list's pull gestures to CouponListTask. Pulling down reloads from position 0
 * as many coupons as are shown, and pulling up fetches the next ROWS coupons. Both use the
 * activity's current filterType and show no loading view.
 */
package com.lannotra.lannotra17dong.Activity;

import android.widget.ListAdapter;

import com.lannotra.lannotra17dong.library.PullToRefreshBase;
import com.lannotra.lannotra17dong.library.PullToRefreshListener;

/**
 * 刷新事件监听器
 * 
 */
class CouponRefreshListener implements PullToRefreshListener
{
	final MyCouponActivity activity;
	
	CouponRefreshListener (MyCouponActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 下拉刷新事件，根据当前的列表长度加载新数据进行刷新
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView)
	{
		ListAdapter adapter = activity.listView.getAdapter();
		// The adapter count less two is taken as the number of coupons shown; with 12 adapter
		// rows, start is 10.
		int start = adapter.getCount() - 2;
		String startStr = String.valueOf(start);
		CouponListTask task = new CouponListTask(activity, activity.context,
				true, false, false);
		// Refresh asks for start coupons from position 0, keeping the list at its current length,
		// and refreshing=true makes the result replace coupons.
		task.execute(new String[]{activity.serverAddress, activity.userId, "0",
				startStr, activity.filterType});
	}

	/**
	 * 上拉加载更多事件，根据当前的列表长度加载新数据进行加载
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView)
	{
		ListAdapter adapter = activity.listView.getAdapter();
		int start = adapter.getCount() - 2;
		String startStr = String.valueOf(start);
		CouponListTask task = new CouponListTask(activity, activity.context,
				false, false, true);
		// Load-more starts at the shown count and asks for ROWS (5) more, and loadMore=true makes
		// the handler append them.
		task.execute(new String[]{activity.serverAddress, activity.userId, startStr,
				CouponListTask.ROWS, activity.filterType});
	}
}
