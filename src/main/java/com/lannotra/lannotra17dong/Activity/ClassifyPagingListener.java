/*
 * Pull-to-refresh callbacks for pagingListView that start a ProductListTask with the screen's
 * product type and every filter field. Pulling down asks for a refresh and pulling up asks for the
 * next page. In both cases the offset is the adapter's current item count.
 */
package com.lannotra.lannotra17dong.Activity;

import com.lannotra.lannotra17dong.library.PullToRefreshBase;
import com.lannotra.lannotra17dong.library.PullToRefreshListener;

/**
 * Same as the category pulls, but for the grid (no loading rows), and always sends sort "0".
 */
class ClassifyPagingListener implements PullToRefreshListener {
	final ClassifyActivity activity;
	ClassifyPagingListener(ClassifyActivity classifyActivity) {
		super();
		this.activity = classifyActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		//刷新
		String nownum = String.valueOf(activity.pagingListView.getAdapter().getCount());
		activity.showLoading();
		// Unlike the pull-up call, this one passes "0" before the count, so every later argument
		// sits one position further along than in onPullUpToRefresh.
		new ProductListTask(activity, activity.context, true, false, false).execute(
				activity.host, 
				"0",
				nownum, 
				activity.productType, 
				"0", 
				activity.itemFilter,
				activity.locationFilter,
				activity.ageFilter,
				activity.vendorFilter,
				activity.destPlaceFilter,
				activity.themeFilter,
				activity.typeFilter,
				activity.productVendorFilter,
				activity.experienceSiteFilter,
				activity.extraFilter
				);
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		//加载
		String nownum = String.valueOf(activity.pagingListView.getAdapter().getCount());
		activity.showLoading();
		// Here the count comes straight after host, so 20 shown items asks for the page starting
		// at offset 20.
		new ProductListTask(activity, activity.context, false, false, true).execute(
				activity.host, 
				nownum, 
				activity.productType, 
				"0", 
				activity.itemFilter,
				activity.locationFilter,
				activity.ageFilter,
				activity.vendorFilter,
				activity.destPlaceFilter,
				activity.themeFilter,
				activity.typeFilter,
				activity.productVendorFilter,
				activity.experienceSiteFilter, 
				activity.extraFilter
				);
	}
}
