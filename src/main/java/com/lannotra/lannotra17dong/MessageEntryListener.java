/*
 * Click handler that opens MessageNoticeActivity, except when both userId and deviceId on the
 * PersonActivity are empty strings, in which case it shows a toast and opens LoginActivity.
 */
package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.Activity.LoginActivity;
import com.lannotra.lannotra17dong.Activity.MessageNoticeActivity;

class MessageEntryListener  implements View.OnClickListener {
    final PersonActivity activity;
    MessageEntryListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same rule as the coupon and order listeners: either id being non-empty counts as signed
        // in, and neither may be null.
        if (activity.userId.equals("") && activity.deviceId.equals(""))
        {
            Intent myorder = new Intent(activity, LoginActivity.class);
            Toast.makeText(activity.context, activity.context.getString(R.string.pandenlu2), Toast.LENGTH_SHORT).show();
            activity.startActivity(myorder);
        }
        else{
            Intent myorder = new Intent(activity, MessageNoticeActivity.class);
            activity.startActivity(myorder);
        }
    }
}
