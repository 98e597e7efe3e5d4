/*
 * Forwards a click to OrderFormActivity.confirmSelection, so all the confirm logic stays in the
 * form activity.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final OrderFormActivity activity;

    ConfirmClickListener(OrderFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.confirmSelection();
    }
}
