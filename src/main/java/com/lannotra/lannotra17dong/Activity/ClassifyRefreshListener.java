/*
 * Pull-to-refresh callbacks for productListView that pick a request by screen mode. With no search
 * keyword they start a ProductListTask that uses the screen's sort type and filters. Otherwise
 * they start a ProductSearchTask with the keyword and searchFilter. Pulling down refreshes, and
 * pulling up loads the next page.
 */
package com.lannotra.lannotra17dong.Activity;

import com.lannotra.lannotra17dong.library.PullToRefreshBase;
import com.lannotra.lannotra17dong.library.PullToRefreshListener;

class ClassifyRefreshListener implements PullToRefreshListener {
	final ClassifyActivity activity;
	ClassifyRefreshListener(ClassifyActivity classifyActivity) {
		super();
		this.activity = classifyActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		//刷新
		String nownum = String.valueOf(activity.productListView.getAdapter().getCount() -2 );
		// A null or empty keyword means the plain category list is shown. Any other keyword means
		// a search.
		if ((activity.searchKeyword == null)||(activity.searchKeyword.equals("")) || (activity.searchKeyword.equals(null))) {
			// Only the list branch shows the loading indicator. Search requests start without it.
			activity.showLoading();
			new ProductListTask(activity, activity.context, true, false, false).execute(
					activity.host, 
					"0",
					nownum, 
					activity.productType, 
					activity.sortType, 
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
		}else {
			// A search refresh always starts at position "0" and puts "" in the fourth slot, while
			// load-more puts "5" there.
			new ProductSearchTask(activity, activity.context, true, false, false).execute(
					activity.host, 
					activity.searchKeyword, 
					"0", 
					"", 
					"0", 
					activity.searchFilter
					);
		}
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		
		//加载
		String nownum = String.valueOf(activity.productListView.getAdapter().getCount()-2 );
		//根据是否为搜索界面，书写不同的代码
		if ((activity.searchKeyword == null)||(activity.searchKeyword.equals("")) || (activity.searchKeyword.equals(null))) {
			activity.showLoading();
			new ProductListTask(activity, activity.context, false, false, true).execute(
					activity.host, 
					nownum, 
					activity.productType, 
					activity.sortType, 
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
		}else {
			// A search load-more continues from the adjusted row count computed above.
			new ProductSearchTask(activity, activity.context, false, false, true).execute(
					activity.host, 
					activity.searchKeyword, 
					nownum, 
					"5", 
					"0", 
					activity.searchFilter
					);
		}
	}
}
