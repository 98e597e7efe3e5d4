package com.lannotra.lannotra17dong;

import com.lannotra.lannotra17dong.library.PullToRefreshBase;
import com.lannotra.lannotra17dong.library.PullToRefreshListener;

/**
 * Both pull directions request 4 more products, starting two items before the end of the current
 * adapter.
 */
class AuditionRefreshListener implements PullToRefreshListener {
    final  AuditionActivity activity;
    AuditionRefreshListener(AuditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

        // For example, an adapter holding 22 rows gives a start position of "20".
        String startPosition = String.valueOf(activity.listView.getAdapter().getCount() - 2);
        // This call passes "0" ahead of the start position, while the pull-up call does not, so
        // the task's parameter positions differ between the two calls.
        new ProductListTask2(activity, activity.context, true, false, false).execute(activity.serverAddress, "0", startPosition, "4",
                activity.filter1, activity.filter2, activity.filter3, activity.filter4, activity.filter5, activity.filter6, activity.filter7, activity.filter8, activity.filter9,
                activity.filter10, activity.filter11);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        String startPosition = String.valueOf(activity.listView.getAdapter().getCount() - 2);
        new ProductListTask2(activity, activity.context, false, false, true).execute(activity.serverAddress,
                startPosition, "4", activity.filter1, activity.filter2, activity.filter3, activity.filter4, activity.filter5, activity.filter6, activity.filter7,
                activity.filter8, activity.filter9, activity.filter10, activity.filter11);
    }
}
