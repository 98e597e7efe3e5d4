/*
 * Click handler that opens PersonalSettingsActivity from the PersonActivity it holds, with no
 * login check and no extras.
 */
package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.view.View;

import com.lannotra.lannotra17dong.Activity.PersonalSettingsActivity;

class SettingsClickListener implements View.OnClickListener {

    final PersonActivity activity;
    SettingsClickListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PersonalSettingsActivity.class);
        activity.startActivity(intent);
    }
}
