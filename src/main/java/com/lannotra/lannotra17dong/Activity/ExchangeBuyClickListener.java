/*
 * Checks userName against the displayed price before an exchange. The price text loses its 分
 * suffix and is parsed into totalPrice unless it is empty or equals the free label. A non-null
 * userName is parsed into unitPrice.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.R;

class ExchangeBuyClickListener implements View.OnClickListener {
    final IntegralExchangeActivity activity;

    ExchangeBuyClickListener(IntegralExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String p = IntegralExchangeActivity.priceView.getText().toString().replaceAll("分", "");
        if (this.activity.userName!= null) {
            this.activity.unitPrice = Float.parseFloat(this.activity.userName);
        }
        if (p != null && !p.equals("") && !p.equals(this.activity.context.getString(R.string.forfree))) {
            this.activity.totalPrice = Float.parseFloat(p);
        }

        // Example: price text "300分" gives totalPrice 300; with unitPrice 250 the toast shows and
        // nothing is submitted.
        if (this.activity.unitPrice < this.activity.totalPrice) {
            Toast.makeText(this.activity.context, this.activity.context.getString(R.string.panjifen), Toast.LENGTH_SHORT).show();
        } else {
            this.activity.submitExchange();
        }
    }
}
