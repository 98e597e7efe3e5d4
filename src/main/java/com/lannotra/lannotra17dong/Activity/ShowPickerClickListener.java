/*
 * Forwards a click to OrderFormActivity.showPicker, so the picker is set up and shown by the form
 * activity.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class ShowPickerClickListener implements View.OnClickListener {
    final OrderFormActivity activity;

    ShowPickerClickListener(OrderFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPicker();
    }
}
