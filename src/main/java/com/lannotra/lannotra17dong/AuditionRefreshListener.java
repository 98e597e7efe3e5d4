/*
 * Pull-to-refresh handler for AuditionActivity that starts a ProductListTask2 request using the
 * activity's server address and filter fields. Both directions compute the start position from the
 * list adapter's current count. They differ in the three boolean flags passed to the task and in
 * the order of the leading string arguments.
 */
package com.lannotra.lannotra17dong;

import com.lannotra.lannotra17dong.library.PullToRefreshBase;
import com.lannotra.lannotra17dong.library.PullToRefreshListener;

class AuditionRefreshListener implements PullToRefreshListener {
    final  AuditionActivity activity;
    AuditionRefreshListener(AuditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

        // The start position is the adapter count minus 2; with 12 rows in the adapter it is "10".
        String startPosition = String.valueOf(activity.listView.getAdapter().getCount() - 2);
        new ProductListTask2(activity, activity.context, true, false, false).execute(activity.serverAddress, "0", startPosition, "4",
                activity.sortType, activity.itemFilter, activity.locationFilter, activity.ageFilter, activity.vendorFilter, activity.destPlaceFilter, activity.pitemFilter, activity.ptypeFilter, activity.pvendorFilter,
                activity.plocationsFilter, activity.extraFilter);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        String startPosition = String.valueOf(activity.listView.getAdapter().getCount() - 2);
        // Unlike the pull-down call, this passes startPosition right after the server address and
        // sends one argument fewer.
        new ProductListTask2(activity, activity.context, false, false, true).execute(activity.serverAddress,
                startPosition, "4", activity.sortType, activity.itemFilter, activity.locationFilter, activity.ageFilter, activity.vendorFilter, activity.destPlaceFilter, activity.pitemFilter,
                activity.ptypeFilter, activity.pvendorFilter, activity.plocationsFilter, activity.extraFilter);
    }
}
