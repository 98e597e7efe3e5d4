/*
 * Checks the email typed on EmailActivity and starts the server check. The trimmed input is stored
 * on the activity first. An empty value, or one that emailValidator rejects, only shows a toast; a
 * valid one disables the button and runs EmailVerifyTask with the server URL, user id and email.
 */
package com.lannotra.lannotra17dong.Activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.R;

class EmailSubmitListener implements View.OnClickListener {
    final EmailActivity activity;

    EmailSubmitListener(EmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.email = this.activity.emailInput.getText().toString().trim();
        if(!TextUtils.isEmpty(this.activity.email)){
            if(this.activity.emailValidator.isEmail(this.activity.email)){
                // Disabled to block repeat submits; EmailVerifyTask enables it again when the
                // response is handled.
                this.activity.submitButton.setEnabled(false);
                new EmailVerifyTask(this.activity, this.activity.context).execute(new String[] {
                        this.activity.serverUrl,
                        this.activity.userId,
                        this.activity.email
                });
            }else {
                Toast.makeText(this.activity,this.activity.context.getString(R.string.emaily),
                        Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(this.activity,this.activity.context.getString(R.string.input_emaily),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
