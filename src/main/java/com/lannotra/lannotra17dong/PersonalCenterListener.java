/*
 * Click handler that opens PersonalActivity when the PersonActivity has a user id and
 * LoginActivity otherwise; unlike the coupon and order listeners it ignores deviceId and shows no
 * toast.
 */
package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lannotra.lannotra17dong.Activity.LoginActivity;
import com.lannotra.lannotra17dong.Activity.PersonalActivity;

class PersonalCenterListener implements View.OnClickListener {

    final PersonActivity activity;


    PersonalCenterListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty treats both null and an empty userId as signed out, so this check
        // cannot throw on a null id.
        if(!TextUtils.isEmpty(activity.userId))
        {
            Intent personIntent = new Intent(activity, PersonalActivity.class);
            // Extras match the profile entry: the stored user id and the nickname as avatar URL.
            personIntent.putExtra("UID",activity.userId);
            personIntent.putExtra("useravatarurl",activity.nickname);
            activity.startActivity(personIntent);
        }
        else
        {
            Intent personIntent = new Intent(activity, LoginActivity.class);
            activity.startActivity(personIntent);
        }


    }
}
