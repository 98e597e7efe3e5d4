package com.lannotra.lannotra17dong;

import android.view.View;

/**
 * Reloads from page 0 with sort type "0", which drops any sort the user had chosen.
 */
class RefreshClickListener implements View.OnClickListener {
	final AuditionActivity activity;

	RefreshClickListener(AuditionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The loading view is shown before the list is cleared and the request is sent.
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.clearProductList();
		new ProductListTask2(activity, activity.context, false, true, false).execute(activity.serverAddress,
				"0", "4", "0", activity.itemFilter, activity.locationFilter, activity.ageFilter, activity.vendorFilter, activity.destPlaceFilter, activity.pitemFilter, activity.ptypeFilter, activity.pvendorFilter, activity.plocationsFilter, activity.extraFilter);
	}
}
