/*
 * Opens the product page's price dialog on a click, unless ClickGuard.isFastDoubleClick() flags
 * the click as a rapid repeat, in which case nothing happens.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

import com.lannotra.lannotra17dong.toosl.ClickGuard;

class PriceClickListener implements View.OnClickListener {
    final ProductDetailsActivity activity;

    PriceClickListener(ProductDetailsActivity productdetailsactivity) {
        this.activity = productdetailsactivity;
    }

    public void onClick(View v) {
        if (!ClickGuard.isFastDoubleClick()) {
            this.activity.showPriceDialog();
        }
    }
}
