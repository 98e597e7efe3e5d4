package com.sina.weibo.sdk.a;

import android.content.Context;

/**
 * Stand-in for the Weibo SDK's sign-in settings (app key, redirect address, scope), under the
 * name its callers use. Without Weibo nothing reads them, so it keeps none.
 */
public class a_2 {

    public a_2(Context context, String appKey, String redirectUrl, String scope) {
    }
}
