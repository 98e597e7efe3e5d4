/*
 * Click handler on the login screen: unless ClickGuard flags the tap as a fast double click, it
 * calls the static LannotraApplication.sendWxLogin.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.toosl.ClickGuard;

class AppResetClickListener implements View.OnClickListener {
    final LoginActivity activity;
    
    AppResetClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Taps inside ClickGuard's window are dropped, so rapid repeats do not start the login
        // again.
        if (!ClickGuard.isFastDoubleClick()) {
            LannotraApplication application = (LannotraApplication) activity.getApplication();
            LannotraApplication.sendWxLogin();
        }
    }
}
