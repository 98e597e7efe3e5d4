/*
 * Closes OrderDetailsActivity when the bound view is clicked, which returns the user to the screen
 * below it on the back stack.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class OrderDetailsFinishListener implements View.OnClickListener {
    final OrderDetailsActivity orderDetailsActivity;

    OrderDetailsFinishListener(OrderDetailsActivity orderDetailsActivity) {
        this.orderDetailsActivity = orderDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        orderDetailsActivity.finish();
    }
}
