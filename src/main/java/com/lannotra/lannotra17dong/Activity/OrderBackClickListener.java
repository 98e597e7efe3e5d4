/*
 * Handles the back control of the orders screen. When entryFrom is "entry", it opens MainActivity
 * with tab "0" before finishing. A null or any other entryFrom just finishes the activity.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

import com.lannotra.lannotra17dong.MainActivity;

class OrderBackClickListener implements View.OnClickListener {
    final MyOrderActivity activity;

    OrderBackClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.entryFrom != null && activity.entryFrom.equals("entry")) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("tab", "0");
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.finish();
        }
    }
}
