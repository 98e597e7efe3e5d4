/*
 * Switches the orders screen to status "0". It reloads the first five orders of that status,
 * colors this tab "#d63231" and the other three black, and saves the status.
 */
package com.lannotra.lannotra17dong.Activity;

import android.graphics.Color;
import android.view.View;

class OrderTab0ClickListener implements View.OnClickListener {
    final MyOrderActivity activity;
    OrderTab0ClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new OrderListTask(activity, activity.context, false, true, false).execute(new String[]{activity.serverAddress, activity.userId, "0", "5", "0"});//刷新覆盖
        activity.tabView2.setTextColor(Color.parseColor("#000000"));
        activity.tabView1.setTextColor(Color.parseColor("#000000"));
        activity.tabView0.setTextColor(Color.parseColor("#d63231"));
        activity.tabView3.setTextColor(Color.parseColor("#000000"));
        // The task already got "0" in its args; the field is kept for later pull-to-refresh and
        // post-delete reloads.
        activity.orderStatus = "0";
    }
}
