package com.lannotra.lannotra17dong;

import android.view.View;

/**
 * Shows the share popup using the activity's static platform and mode.
 */
class ProductsFilterClickListener implements View.OnClickListener {
    final ProductsActivity activity;

    ProductsFilterClickListener(ProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ProductsActivity.showSharePopup(activity, ProductsActivity.sharePlatform, ProductsActivity.shareMode);
    }
}
