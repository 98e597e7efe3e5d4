/*
 * Click listener that submits the order, first setting freeOrderFlag to "1" when the displayed
 * price reads as zero or free.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

import com.lannotra.lannotra17dong.R;

class FreePriceCheckListener implements View.OnClickListener {
    final OrderActivity activity;

    FreePriceCheckListener(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    public void onClick(View v) {
        // Only these three exact strings count as free; for any other text freeOrderFlag keeps
        // whatever value it already had.
        if (this.activity.priceView.getText().toString().equals("￥0.0") || this.activity.priceView.getText().toString().equals("￥0") || this.activity.priceView.getText().toString().equals(this.activity.context.getString(R.string.forfree))) {
            this.activity.freeOrderFlag = "1";
        }
        this.activity.submitOrder();
    }
}
