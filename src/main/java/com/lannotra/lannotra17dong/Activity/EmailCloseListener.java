/*
 * Click handler that closes the email screen by finishing EmailActivity.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class EmailCloseListener implements View.OnClickListener {
    final EmailActivity activity;

    EmailCloseListener(EmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
