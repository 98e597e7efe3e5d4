/*
 * Receives the Tencent SDK profile reply requested by QQLoginListener. It saves the nickname and
 * the figureurl_qq_1 avatar URL into the login activity's user-info preferences as QQname and
 * QQurl. Errors and cancellations show a toast and dismiss ClickGuard's progress.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.SharedPreferences;

import com.lannotra.lannotra17dong.toosl.ClickGuard;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class QQUserInfoListener implements IUiListener {
    final QQLoginListener loginListener;
    
    QQUserInfoListener(QQLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void onComplete(Object obj) {
        JSONObject jsonResponse = (JSONObject) obj;
        
        // If either key is missing, getString throws before the editor is created, so neither
        // value is saved.
        try {
            String nickname = jsonResponse.getString("nickname");
            String avatarUrl = jsonResponse.getString("figureurl_qq_1");
            SharedPreferences.Editor editor = this.loginListener.activity.userInfoPrefs.edit();
            editor.putString("QQname", nickname);
            editor.putString("QQurl", avatarUrl);
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onError(UiError uiError) {
        ClickGuard.showToast(this.loginListener.activity, "onError: " + uiError.errorDetail);
        ClickGuard.dismissProgress();
    }

    public void onCancel() {
        ClickGuard.showToast(this.loginListener.activity, "onCancel: ");
        ClickGuard.dismissProgress();
    }
}
