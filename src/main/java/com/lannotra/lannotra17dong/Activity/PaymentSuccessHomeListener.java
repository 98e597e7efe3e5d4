/*
 * Same navigation as the back button listener: it opens the classification screen when type and
 * title are both set, otherwise the main screen, then finishes the payment activity.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

import com.lannotra.lannotra17dong.MainActivity;

class PaymentSuccessHomeListener implements View.OnClickListener {
    final PaymentSuccessfulActivity paymentActivity;

    PaymentSuccessHomeListener(PaymentSuccessfulActivity activity) {
        paymentActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any null or empty value, in either type or title, picks the main screen at tab "0".
        if (paymentActivity.classifyType == null || paymentActivity.classifyType.equals("") || paymentActivity.classifyTitle == null || paymentActivity.classifyTitle.equals("")) {
            Intent intent = new Intent(paymentActivity, MainActivity.class);
            intent.putExtra("tab", "0");
            paymentActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(paymentActivity, ClassifyActivity.class);
            intent.putExtra("type", paymentActivity.classifyType);
            intent.putExtra("mark", "");
            intent.putExtra("title", paymentActivity.classifyTitle);
            paymentActivity.startActivity(intent);
        }
        paymentActivity.finish();
    }
}
