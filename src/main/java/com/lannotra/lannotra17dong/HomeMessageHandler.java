/*
 * Applies lists posted from other threads to HomeActivity on this handler's thread, choosing by
 * message code. 1015 appends to listItems, 1002 appends to trainItems, and 1003 replaces
 * trainItems. Each case then notifies the matching adapter; other codes are ignored.
 */
package com.lannotra.lannotra17dong;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.List;

class HomeMessageHandler extends Handler {
    final HomeActivity activity;

    HomeMessageHandler(HomeActivity paramHomeActivity) {
        // The no-argument Handler constructor binds to the Looper of the thread that creates this
        // object.
        super();
        this.activity = paramHomeActivity;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        // In every handled case obj must be a List, or the cast throws.
        switch (paramMessage.what) {
            case 1015:
                this.activity.listItems.addAll((List) paramMessage.obj);
                Log.d("TAG",
                        this.activity.listItems.size() + "add");
                this.activity.trainListAdapter.notifyDataSetChanged();
                break;
            case 1002:
                this.activity.trainItems.addAll((List) paramMessage.obj);
                this.activity.trainGridAdapter.notifyDataSetChanged();
                break;
            case 1003:
                this.activity.trainItems.clear();
                this.activity.trainItems.addAll((List) paramMessage.obj);

                this.activity.trainGridAdapter.notifyDataSetChanged();
                break;
        }

    }
}
