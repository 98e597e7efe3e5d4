/*
 * Click handler with three outcomes: a please-login toast when userId is null or empty,
 * ExpirydateActivity when loggedIn is set, and a no-prize toast otherwise.
 */
package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.Activity.ExpirydateActivity;

class PrizeClickListener implements View.OnClickListener {

    final PersonActivity activity;
    PrizeClickListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (TextUtils.isEmpty(activity.userId)) {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.please_login_first), Toast.LENGTH_SHORT).show();
        } else if (activity.loggedIn) {
            Intent prizeIntent = new Intent(activity, ExpirydateActivity.class);
            activity.startActivity(prizeIntent);
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.no_prize), Toast.LENGTH_SHORT).show();
        }
    }
}
