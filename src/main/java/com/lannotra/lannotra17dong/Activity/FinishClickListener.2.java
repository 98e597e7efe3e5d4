package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ProductDetailsActivity activity;

    FinishClickListener(ProductDetailsActivity productdetailsactivity) {
        this.activity = productdetailsactivity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
