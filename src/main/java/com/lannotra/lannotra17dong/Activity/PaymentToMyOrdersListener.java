/*
 * Click handler that opens the order list screen and finishes the payment success activity, so
 * that it does not stay beneath the orders screen.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

class PaymentToMyOrdersListener implements View.OnClickListener {
    final PaymentSuccessfulActivity paymentActivity;

    PaymentToMyOrdersListener(PaymentSuccessfulActivity activity) {
        paymentActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(paymentActivity, MyOrderActivity.class);
        paymentActivity.startActivity(intent);
        paymentActivity.finish();
    }
}
