/*
 * Click handler for the exchange screen's back control; it finishes IntegralExchangeActivity
 * directly instead of going through onBackPressed.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class ExchangeBackListener implements View.OnClickListener {
    final IntegralExchangeActivity activity;

    ExchangeBackListener(IntegralExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
