/*
 * Click handler that sends the user to LoginActivity, with a short toast, when both userId and
 * deviceId on the PersonActivity are empty strings, and otherwise opens MyCouponActivity.
 */
package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.Activity.LoginActivity;
import com.lannotra.lannotra17dong.Activity.MyCouponActivity;

class CouponClickListener implements View.OnClickListener {

    final PersonActivity activity;
    CouponClickListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Login is only demanded when both ids are empty, so either id alone is enough; both must
        // be non-null for equals to run.
        if (activity.userId.equals("") && activity.deviceId.equals(""))
        {
            Intent myorder = new Intent(activity, LoginActivity.class);
            Toast.makeText(activity.context, activity.context.getString(R.string.pandenlu2), Toast.LENGTH_SHORT).show();
            activity.startActivity(myorder);
        }
        else{
            Intent couponintent = new Intent(activity, MyCouponActivity.class);
            activity.startActivity(couponintent);
        }
    }
}
