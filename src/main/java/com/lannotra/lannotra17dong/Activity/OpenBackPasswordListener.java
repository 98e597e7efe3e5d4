/*
 * Login-screen click handler that opens BackPasswordActivity with an explicit intent. It skips any
 * tap that ClickGuard reports as a fast double click, so rapid repeat taps do not open the screen
 * again.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

import com.lannotra.lannotra17dong.toosl.ClickGuard;

class OpenBackPasswordListener implements View.OnClickListener {
    final LoginActivity activity;
    
    OpenBackPasswordListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (!ClickGuard.isFastDoubleClick()) {
            Intent intent = new Intent(this.activity, BackPasswordActivity.class);
            this.activity.startActivity(intent);
        }
    }
}
