/*
 * Forwards a click to OrderFormActivity.selectOption, so all the selection logic stays in the form
 * activity.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class SelectClickListener implements View.OnClickListener {
    final OrderFormActivity activity;

    SelectClickListener(OrderFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.selectOption();
    }
}
