/*
 * Click handler that closes ModifyNameActivity with finish(); no save task is started, so the
 * typed name is not sent.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ModifyNameActivity activity;
    
    CancelClickListener(ModifyNameActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
