/*
 * Closes the call-center screen on any click by calling the activity's onBackPressed, just as the
 * system back key would.
 */
package com.lannotra.lannotra17dong;

import android.view.View;

class BackClickListener
        implements View.OnClickListener
{
    BackClickListener(CallcenterActivity paramCallcenterActivity)
    {
        this.activity = paramCallcenterActivity;
    }

    final CallcenterActivity activity;

    @Override
    public void onClick(View paramView)
    {
        this.activity.onBackPressed();
    }
}
