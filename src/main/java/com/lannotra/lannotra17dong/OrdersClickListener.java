/*
 * Click handler that opens PersonalOrdersActivity when the PersonActivity has a userId or a
 * deviceId, and otherwise shows a short toast and opens LoginActivity.
 */
package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.Activity.LoginActivity;
import com.lannotra.lannotra17dong.Activity.PersonalOrdersActivity;

class OrdersClickListener implements View.OnClickListener{

    final PersonActivity activity;
    OrdersClickListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both ids must be empty strings to force login; a null id would throw here instead.
        if (activity.userId.equals("") && activity.deviceId.equals("")) {
            Intent myorder = new Intent(activity, LoginActivity.class);
            Toast.makeText(activity.context, activity.context.getString(R.string.pandenlu2), Toast.LENGTH_SHORT).show();
            activity.startActivity(myorder);
        } else {
            Intent itemintent = new Intent(activity, PersonalOrdersActivity.class);
            activity.startActivity(itemintent);
        }
    }
}
