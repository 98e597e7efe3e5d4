/*
 * Click listener that closes the order activity's shared dialog, so dialog must already exist when
 * a click arrives.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final OrderActivity activity;

    DismissDialogListener(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    public void onClick(View v) {
        this.activity.dialog.dismiss();
    }
}
