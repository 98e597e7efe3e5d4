/*
 * Closes the form activity's areaDialog on click, so the dialog must already exist when this
 * listener fires.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {
    final OrderFormActivity activity;

    DismissDialogListener2(OrderFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.areaDialog.dismiss();
    }
}
