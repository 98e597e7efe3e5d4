/*
 * Click handler that opens PersonalIntegralActivity for a known user, or shows a short toast and
 * opens LoginActivity when both userId and deviceId on the PersonActivity are empty strings.
 */
package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.Activity.LoginActivity;
import com.lannotra.lannotra17dong.Activity.PersonalIntegralActivity;

class IntegralClickListener implements View.OnClickListener{

    final PersonActivity activity;
    IntegralClickListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A non-empty deviceId alone passes this check; userId and deviceId must both be non-null,
        // or equals throws.
        if (activity.userId.equals("") && activity.deviceId.equals(""))
        {
            Intent myorder = new Intent(activity, LoginActivity.class);
            Toast.makeText(activity.context, activity.context.getString(R.string.pandenlu2), Toast.LENGTH_SHORT).show();
            activity.startActivity(myorder);
        }
        else{
            Intent pointsintent = new Intent(activity, PersonalIntegralActivity.class);
            activity.startActivity(pointsintent);
        }
    }
}
