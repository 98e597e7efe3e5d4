/*
 * Leaves the first-install screen for MainActivity and records that the first run is over.
 */
package com.lannotra.lannotra17dong;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class StartMainClickListener
        implements View.OnClickListener
{
    StartMainClickListener(FirstInstallActivity paramFirstInstallActivity)
    {
        this.activity = paramFirstInstallActivity;
    }

    final FirstInstallActivity activity;

    @Override
    public void onClick(View paramView)
    {
        Intent localIntent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(localIntent);
        // splashScreen reads this isFirstIn flag from first_pref, with a default of true. commit
        // writes it synchronously, before finish runs.
        SharedPreferences.Editor localEditor = this.activity.getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit();
        localEditor.putBoolean("isFirstIn", false);
        localEditor.commit();
        // The fade transition is set right after startActivity. finish then removes this screen,
        // so back does not return to it.
        this.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        this.activity.finish();
    }
}
