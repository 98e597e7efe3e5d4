/*
 * Callback for the Tencent SDK login started from LoginActivity. On success it stores the returned
 * openid in the private qqInfo preferences. It then asks the SDK for the user's profile, with
 * QQUserInfoListener handling the reply, and opens ZhuceActivity with the QQtencent extra. Errors
 * and cancellations show a toast and dismiss ClickGuard's progress.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.toosl.ClickGuard;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class QQLoginListener implements IUiListener {
    final LoginActivity activity;
    
    QQLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onComplete(Object obj) {
        JSONObject jsonResponse = (JSONObject) obj;
        
        // A missing openid is only logged; the profile request and the screen launch still run.
        try {
            SharedPreferences sharedPref = this.activity.getSharedPreferences("qqInfo", Context.MODE_PRIVATE);
            String openid = jsonResponse.getString("openid");
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("openidString", openid);
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        QQToken qqToken = LannotraApplication.getTencent().getQQToken();
        UserInfo userInfo = new UserInfo(this.activity.getApplicationContext(), qqToken);
        userInfo.getUserInfo(new QQUserInfoListener(this));
        
        // ZhuceActivity starts right after the profile request is issued, not from that request's
        // callback.
        Intent intent = new Intent(this.activity, ZhuceActivity.class);
        intent.putExtra("QQtencent", "QQtencent");
        this.activity.startActivity(intent);
    }

    public void onError(UiError uiError) {
        ClickGuard.showToast(this.activity, "onError: " + uiError.errorDetail);
        ClickGuard.dismissProgress();
    }

    public void onCancel() {
        ClickGuard.showToast(this.activity, "onCancel: ");
        ClickGuard.dismissProgress();
    }
}
