package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's pay task (billing). It answers unpaid: the payment is cancelled
 * (result status 6001) and the phone has no Alipay account. Only a test's own call to answerWith
 * sets another answer.
 */
public class PayTask {

    private static final String UNPAID = "resultStatus={6001};memo={用户取消支付};result={}";

    private static String answer = UNPAID;

    public PayTask(Activity activity) {
    }

    /** Pays the signed order; returns the result string. */
    public String pay(String orderInfo) {
        // Ignores the order, which the real SDK pays.
        return answer;
    }

    public boolean checkAccountIfExist() {
        return false;
    }

    /** For tests: the result the next payments return; null restores the unpaid answer. */
    public static void answerWith(String result) {
        answer = result == null ? UNPAID : result;
    }
}
