package com.sina.weibo.sdk.a;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Stand-in for the Weibo SDK's access token, under the name its callers use: read from a sign-in
 * result, valid while it has a token that has not expired.
 */
public class b {

    private String token;
    private String phoneNum;
    private long expiresTime;

    /** Reads the token from a sign-in result. */
    public static b a(Bundle values) {
        b accessToken = new b();
        accessToken.token = values.getString("access_token");
        accessToken.phoneNum = values.getString("phone_num");
        try {
            accessToken.expiresTime = System.currentTimeMillis()
                    + Long.parseLong(values.getString("expires_in", "0")) * 1000;
        } catch (NumberFormatException e) {
            accessToken.expiresTime = 0;
        }
        return accessToken;
    }

    /** The session is valid. */
    public boolean a() {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
    }

    /** The phone number, when the result carried one. */
    public String f() {
        return phoneNum;
    }
}
