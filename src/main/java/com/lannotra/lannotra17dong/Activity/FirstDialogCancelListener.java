/*
 * Cancels the first dialog: it re-enables firstButton so the button can be pressed again, then
 * dismisses firstDialog.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class FirstDialogCancelListener implements View.OnClickListener {
    final ProductDetailsActivity activity;

    FirstDialogCancelListener(ProductDetailsActivity productdetailsactivity) {
        this.activity = productdetailsactivity;
    }

    public void onClick(View v) {
        this.activity.firstButton.setEnabled(true);
        this.activity.firstDialog.dismiss();
    }
}
