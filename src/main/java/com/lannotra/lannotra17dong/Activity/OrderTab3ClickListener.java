package com.lannotra.lannotra17dong.Activity;

import android.graphics.Color;
import android.view.View;

/**
 * Fourth tab: reloads the first five orders of status "3" (refunded or being refunded), highlights
 * this tab and saves the status for later paging.
 */
class OrderTab3ClickListener implements View.OnClickListener {
    final MyOrderActivity activity;
    OrderTab3ClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new OrderListTask(activity, activity.context, false, true, false).execute(new String[]{activity.serverAddress, activity.userId, "0", "5", "3"});//刷新覆盖
        activity.tabView2.setTextColor(Color.parseColor("#000000"));
        activity.tabView1.setTextColor(Color.parseColor("#000000"));
        activity.tabView0.setTextColor(Color.parseColor("#000000"));
        activity.tabView3.setTextColor(Color.parseColor("#d63231"));
        activity.orderStatus = "3";
    }
}
