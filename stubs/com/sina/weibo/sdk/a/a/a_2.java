package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Weibo SDK's single sign-on handler, under the name its callers use. It answers
 * as a phone without Weibo: a sign-in comes back cancelled, on the main thread after the call
 * returns. A sign-in result that the host or a test hands back through the activity result goes
 * to the listener: RESULT_OK with extras as the completed sign-in, anything else as cancelled.
 */
public class a_2 {

    private com.sina.weibo.sdk.a.c listener;

    public a_2(Activity activity, com.sina.weibo.sdk.a.a_2 authInfo) {
    }

    /** Starts a sign-in. */
    public void a(final com.sina.weibo.sdk.a.c listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.a();
            }
        });
    }

    /** Takes the sign-in result from the activity result. */
    public void a(int requestCode, int resultCode, Intent data) {
        if (listener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            listener.a(data.getExtras());
        } else {
            listener.a();
        }
    }
}
