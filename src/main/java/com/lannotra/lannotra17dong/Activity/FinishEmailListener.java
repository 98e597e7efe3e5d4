/*
 * Click handler that closes the second email screen by finishing EmailActivity2.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class FinishEmailListener implements View.OnClickListener {
    final EmailActivity2 activity;

    FinishEmailListener(EmailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
