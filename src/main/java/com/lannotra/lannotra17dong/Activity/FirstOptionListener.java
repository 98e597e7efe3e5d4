/*
 * Login-screen click handler that calls LoginActivity.loginWithPlatform, ignoring any tap that
 * ClickGuard reports as a fast double click.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

import com.lannotra.lannotra17dong.toosl.ClickGuard;

class FirstOptionListener implements View.OnClickListener {
    final LoginActivity activity;
    
    FirstOptionListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (!ClickGuard.isFastDoubleClick()) {
            this.activity.loginWithPlatform();
        }
    }
}
