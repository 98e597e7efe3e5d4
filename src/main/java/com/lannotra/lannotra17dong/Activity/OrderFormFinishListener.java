/*
 * Finishes OrderFormActivity on click, which takes the order form screen off the back stack.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class OrderFormFinishListener implements View.OnClickListener {
    final OrderFormActivity activity;

    OrderFormFinishListener(OrderFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
