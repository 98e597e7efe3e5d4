/*
 * Reloads the orders list on pull gestures with OrderListTask, filtered by the current tab's
 * activity.orderStatus. Pulling down replaces the list and pulling up appends to it.
 */
package com.lannotra.lannotra17dong.Activity;

import com.lannotra.lannotra17dong.library.PullToRefreshBase;
import com.lannotra.lannotra17dong.library.OnRefreshListener2;

class OrderRefreshListener implements OnRefreshListener2 {
    final MyOrderActivity activity;
    OrderRefreshListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull down starts at 0 and requests adapter count minus 2 rows; for example, a count of 7
        // asks for 5.
        String listposition = String.valueOf(activity.listView.getAdapter().getCount()-2);
        new OrderListTask(activity, activity.context, true, false, false).execute(new String[]{activity.serverAddress, activity.userId, "0", listposition, activity.orderStatus});//刷新覆盖
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull up starts at adapter count minus 2 and requests 5, so a count of 7 continues from
        // 5.
        String listposition = String.valueOf(activity.listView.getAdapter().getCount()-2);
        new OrderListTask(activity, activity.context, false, false, true).execute(new String[]{activity.serverAddress, activity.userId, listposition, "5", activity.orderStatus});//刷新增加
    }
}
