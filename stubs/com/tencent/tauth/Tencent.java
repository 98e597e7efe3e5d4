package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

/**
 * Stand-in for the QQ sign-in SDK's client. It answers as a phone without QQ: a login comes back
 * cancelled, on the main thread after the call returns, as the SDK's own replies do.
 */
public class Tencent {

    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onCancel();
            }
        });
    }

    public QQToken getQQToken() {
        return token;
    }
}
