/*
 * Performs an Alipay payment for one order string and hands the SDK's result string back to the
 * activity through its payHandler.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRunnable implements Runnable {
    final OrderActivity activity;
    private final String orderInfo;

    AlipayRunnable(OrderActivity orderActivity, String str) {
        this.activity = orderActivity;
        this.orderInfo = str;
    }

    public void run() {
        // pay returns only when the payment flow ends, and its result reaches the activity through
        // the handler rather than a return value.
        String result = new PayTask(this.activity).pay(this.orderInfo);
        Message message = new Message();
        message.what = 1;
        message.obj = result;
        this.activity.payHandler.sendMessage(message);
    }
}
