package com.lannotra.lannotra17dong.Activity;

import android.graphics.Color;
import android.view.View;

/**
 * Fourth tab; it requests and stores status "0", the same as tab 0, and only the highlight
 * differs.
 */
class OrderTab3ClickListener implements View.OnClickListener {
    final MyOrderActivity activity;
    OrderTab3ClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Sends type "0", so it loads the same orders as tab 0.
        new OrderListTask(activity, activity.context, false, true, false).execute(new String[]{activity.serverAddress, activity.userId, "0", "5", "0"});//刷新覆盖
        activity.tabView2.setTextColor(Color.parseColor("#000000"));
        activity.tabView1.setTextColor(Color.parseColor("#000000"));
        activity.tabView0.setTextColor(Color.parseColor("#000000"));
        activity.tabView3.setTextColor(Color.parseColor("#d63231"));
        activity.orderStatus = "0";
    }
}
