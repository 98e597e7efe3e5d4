/*
 * Click listener that delegates to OrderActivity.refreshOrder, keeping the refresh logic on the
 * activity.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class RefreshOrderListener implements View.OnClickListener {
    final OrderActivity activity;

    RefreshOrderListener(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    public void onClick(View v) {
        this.activity.refreshOrder();
    }
}
