/*
 * Login-screen click handler that opens ZhuceActivity with no extras, ignoring fast double clicks.
 * The QQ and Weibo listeners open the same activity but tag the intent with an extra.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

import com.lannotra.lannotra17dong.toosl.ClickGuard;

class OpenRegisterListener implements View.OnClickListener {
    final LoginActivity activity;
    
    OpenRegisterListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (!ClickGuard.isFastDoubleClick()) {
            Intent intent = new Intent(this.activity, ZhuceActivity.class);
            this.activity.startActivity(intent);
        }
    }
}
