/*
 * Cancels the second dialog: it re-enables secondButton so the button can be pressed again, then
 * dismisses secondDialog.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class SecondDialogCancelListener implements View.OnClickListener {
    final ProductDetailsActivity activity;

    SecondDialogCancelListener(ProductDetailsActivity productdetailsactivity) {
        this.activity = productdetailsactivity;
    }

    public void onClick(View v) {
        this.activity.secondButton.setEnabled(true);
        this.activity.secondDialog.dismiss();
    }
}
