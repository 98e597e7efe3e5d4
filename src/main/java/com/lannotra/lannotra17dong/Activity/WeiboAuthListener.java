/*
 * Implements an interface from the com.sina.weibo.sdk package for LoginActivity. The Bundle method
 * stores b.a(values) as the activity's weiboAuth. If its a() is true, it saves weiboAuth through
 * WeiboTokenStore, shows a success toast and opens ZhuceActivity tagged Weibotab; otherwise it
 * shows a failure toast. The other two methods only show toasts.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.WeiboTokenStore;

class WeiboAuthListener implements com.sina.weibo.sdk.a.c {
    final LoginActivity activity;
    
    WeiboAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void a(Bundle values) {
        this.activity.weiboAuth = com.sina.weibo.sdk.a.b.a(values);
        this.activity.weiboAuth.f();

        if (this.activity.weiboAuth.a()) {
            WeiboTokenStore.saveToken(this.activity, this.activity.weiboAuth);
            Toast.makeText(this.activity, R.string.weibosdk_demo_toast_auth_success, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this.activity, ZhuceActivity.class);
            intent.putExtra("Weibotab", "Weibotab");
            this.activity.startActivity(intent);
        } else {
            // Any code value from the bundle is added after a newline, for example the failure
            // text followed by "Obtained the code: 123"; an empty or absent code leaves the
            // message unchanged.
            String code = values.getString("code");
            String message = this.activity.getString(R.string.weibosdk_demo_toast_auth_failed);

            if (!TextUtils.isEmpty(code)) {
                message = message + "\nObtained the code: " + code;
            }

            Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
        }
    }

    public void a() {
        Toast.makeText(this.activity, R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();
    }

    public void a(com.sina.weibo.sdk.c.c showError) {
        Toast.makeText(this.activity, "Auth exception : " + showError.getMessage(), Toast.LENGTH_LONG)
                .show();
    }
}
