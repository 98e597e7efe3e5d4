/*
 * Forwards a click to the static ProductDetailsActivity.handleItemClick with the activity's itemId
 * and itemType and the fixed selector 2, unless ClickGuard flags the click as a rapid repeat.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

import com.lannotra.lannotra17dong.toosl.ClickGuard;

class TypeTwoClickListener implements View.OnClickListener {
    final ProductDetailsActivity activity;

    TypeTwoClickListener(ProductDetailsActivity productdetailsactivity) {
        this.activity = productdetailsactivity;
    }

    public void onClick(View v) {
        if (!ClickGuard.isFastDoubleClick()) {
            ProductDetailsActivity.handleItemClick(this.activity, this.activity.itemId, this.activity.itemType, 2);
        }
    }
}
