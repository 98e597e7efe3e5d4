/*
 * Leaves EntryActivity for MyOrderActivity, marking the launch with an entry extra of "entry".
 * EntryActivity is finished so back does not return to it.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

class MyOrderEntryListener implements View.OnClickListener {
    final EntryActivity activity;

    MyOrderEntryListener(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity,MyOrderActivity.class);
        intent.putExtra("entry","entry");
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
