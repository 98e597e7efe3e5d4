/*
 * Cancels the third dialog: it re-enables thirdButton so the button can be pressed again, then
 * dismisses thirdDialog.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class ThirdDialogCancelListener implements View.OnClickListener {
    final ProductDetailsActivity activity;

    ThirdDialogCancelListener(ProductDetailsActivity productdetailsactivity) {
        this.activity = productdetailsactivity;
    }

    public void onClick(View v) {
        this.activity.thirdButton.setEnabled(true);
        this.activity.thirdDialog.dismiss();
    }
}
