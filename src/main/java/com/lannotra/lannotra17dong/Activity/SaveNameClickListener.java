/*
 * Save handler for ModifyNameActivity that trims the typed nickname. If it has at most 30
 * characters, it starts ModifyNicknameTask with the server address, user id and new name; longer
 * input shows the R.string.Nick toast instead.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.R;

class SaveNameClickListener implements View.OnClickListener {
    final ModifyNameActivity activity;
    
    SaveNameClickListener(ModifyNameActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.pendingValue = activity.nameInput.getText().toString().trim();
        
        if (activity.pendingValue.length() > 30) {
            Toast.makeText(activity, activity.context.getString(R.string.Nick), Toast.LENGTH_LONG).show();
        } else {
            new ModifyNicknameTask(activity, activity.context).execute(new String[] { activity.serverAddress, activity.userId, activity.pendingValue });
        }
    }
}
