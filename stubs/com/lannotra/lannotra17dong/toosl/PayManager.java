package com.lannotra.lannotra17dong.toosl;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the bridge to the LianLian pay SDK (billing), which only passes the order on to that
 * SDK. It answers unpaid: the payment is cancelled, and the answer comes to the handler under the
 * given message code, as the SDK's does.
 */
public class PayManager {

    private static final String UNPAID = "{\"ret_code\":\"1006\",\"ret_msg\":\"用户取消支付\"}";

    /** Pays the order (a JSON string); the answer is a JSON string in the message's obj. */
    public boolean pay(String order, Handler handler, int what, Activity activity, boolean test) {
        handler.obtainMessage(what, UNPAID).sendToTarget();
        return true;
    }
}
