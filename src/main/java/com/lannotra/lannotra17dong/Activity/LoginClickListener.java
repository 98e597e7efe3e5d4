/*
 * Handles the login button. It copies the trimmed name and password into LoginActivity. If the tap
 * is not a fast double click and both values are non-empty, it starts a LoginTask against the
 * activity's server address; if either value is empty, it shows a prompt toast instead.
 */
package com.lannotra.lannotra17dong.Activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.ClickGuard;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;
    
    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The fields are stored on the activity even when the tap is then dropped as a double
        // click.
        activity.savedUserName = activity.userNameInput.getText().toString().trim();
        
        this.activity.savedPassword = this.activity.passwordInput.getText().toString().trim();
        if (!ClickGuard.isFastDoubleClick()) {
            if (!TextUtils.isEmpty(this.activity.savedUserName) && !TextUtils.isEmpty(this.activity.savedPassword)) {
                new LoginTask(this.activity, this.activity.context).execute(
                        new String[] { this.activity.serverAddress, this.activity.savedUserName, this.activity.savedPassword });
            } else {
                Toast.makeText(this.activity, this.activity.context.getString(R.string.input_userpassword), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
