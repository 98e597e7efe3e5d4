package com.lannotra.lannotra17dong;

import android.view.View;

/**
 * Shows the share popup as wide as the screen and three quarters of its height high.
 */
class ProductsFilterClickListener implements View.OnClickListener {
    final ProductsActivity activity;

    ProductsFilterClickListener(ProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ProductsActivity.access$2400(activity, activity.screenWidth, activity.getResources().getDisplayMetrics().heightPixels);
    }
}
