/*
 * Applies fetched activity pages to the fragment on the main thread. Message 1002 appends the
 * items to activityList and 1003 replaces its contents. Each is followed by notifyDataSetChanged
 * so the list redraws.
 */
package com.lannotra.lannotra17dong.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class ExerciseHandler extends Handler {
    final ExerciseFragment fragment;

    ExerciseHandler(ExerciseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        List items;
        switch (msg.what) {
        
        case 1002:
            items = (List)msg.obj;
            fragment.activityList.addAll(items);
            fragment.activityAdapter.notifyDataSetChanged();
            break;
        // Falls through into default, which only breaks. Other message codes are ignored.
        case 1003:
            items = (List)msg.obj;
            fragment.activityList.clear();
            fragment.activityList.addAll(items);
            fragment.activityAdapter.notifyDataSetChanged();
        default:
            break;
        }
    }
}
