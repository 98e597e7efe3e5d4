package com.lannotra.lannotra17dong.toosl;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the bridge to the LianLian pay SDK (billing), which only passes the order on to that
 * SDK. It answers unpaid: the payment is cancelled, and the answer comes to the handler under the
 * given message code, as the SDK's does. Only a test's own call to answerWith sets another answer.
 */
public class PayManager {

    private static final String UNPAID = "{\"ret_code\":\"1006\",\"ret_msg\":\"用户取消支付\"}";

    private static String answer = UNPAID;

    /** Pays the order (a JSON string); the answer is a JSON string in the message's obj. */
    public boolean pay(String order, Handler handler, int what, Activity activity, boolean test) {
        handler.obtainMessage(what, answer).sendToTarget();
        return true;
    }

    /** For tests: the answer the next payments give; null restores the unpaid answer. */
    public static void answerWith(String result) {
        answer = result == null ? UNPAID : result;
    }
}
