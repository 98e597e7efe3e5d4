/*
 * Click handler that opens CallcenterActivity from the PersonActivity it holds, with no login
 * check and no extras passed along.
 */
package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.view.View;

class CallCenterListener implements View.OnClickListener {
    final PersonActivity activity;
    CallCenterListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent callcenterIntent = new Intent(activity, CallcenterActivity.class);
        activity.startActivity(callcenterIntent);
    }
}
