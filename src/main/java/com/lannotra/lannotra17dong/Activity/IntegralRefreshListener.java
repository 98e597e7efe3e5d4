/*
 * Reloads the points order list on pull gestures by starting IntegralOrderListTask with type "5".
 * Pulling down replaces the list and pulling up appends to it.
 */
package com.lannotra.lannotra17dong.Activity;

import com.lannotra.lannotra17dong.library.PullToRefreshBase;
import com.lannotra.lannotra17dong.library.OnRefreshListener2;

class IntegralRefreshListener implements OnRefreshListener2 {
    final MyIntegralActivity activity;
    IntegralRefreshListener(MyIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull down starts at 0 and requests adapter count minus 2 rows; for example, a count of 7
        // asks for 5.
        String listposition = String.valueOf(activity.listView.getAdapter().getCount()-2);
        new IntegralOrderListTask(activity, activity.context, true, false, false).execute(new String[]{activity.serverAddress, activity.userId, "0", listposition, "5"});//刷新覆盖
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull up starts at adapter count minus 2 and asks for 5 more, so a count of 7 continues
        // from 5.
        String listposition = String.valueOf(activity.listView.getAdapter().getCount()-2);
        new IntegralOrderListTask(activity, activity.context, false, false, true).execute(new String[]{activity.serverAddress, activity.userId, listposition, "5", "5"});//刷新增加
    }
}
