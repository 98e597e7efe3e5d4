/*
 * Click handler that sends a user without an id to LoginActivity and otherwise opens
 * PersonalActivity with the id and nickname as extras, behaving the same as
 * PersonalCenterListener.
 */
package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lannotra.lannotra17dong.Activity.LoginActivity;
import com.lannotra.lannotra17dong.Activity.PersonalActivity;

class ProfileEntryListener implements View.OnClickListener{

    final PersonActivity activity;
    ProfileEntryListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty covers null as well as the empty string, and deviceId plays no part
        // here, unlike the order and coupon listeners.
        if (TextUtils.isEmpty(activity.userId)) {
            Intent personalcIntent = new Intent(activity, LoginActivity.class);
            activity.startActivity(personalcIntent);
        } else {
            Intent personalcIntent = new Intent(activity, PersonalActivity.class);
            // UID carries the stored user id, and the avatar URL extra carries the nickname.
            personalcIntent.putExtra("UID",activity.userId);
            personalcIntent.putExtra("useravatarurl",activity.nickname);
            activity.startActivity(personalcIntent);
        }
    }
}
