/*
 * Cancels the fourth dialog: it re-enables fourthButton so the button can be pressed again, then
 * dismisses fourthDialog.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class FourthDialogCancelListener implements View.OnClickListener {
    final ProductDetailsActivity activity;

    FourthDialogCancelListener(ProductDetailsActivity productdetailsactivity) {
        this.activity = productdetailsactivity;
    }

    public void onClick(View v) {
        this.activity.fourthButton.setEnabled(true);
        this.activity.fourthDialog.dismiss();
    }
}
