/*
 * Click handler that sends a click to ExpirydateActivity's normal back-press handling.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class ExpiryBackListener implements View.OnClickListener {
    final ExpirydateActivity activity;

    ExpiryBackListener(ExpirydateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
