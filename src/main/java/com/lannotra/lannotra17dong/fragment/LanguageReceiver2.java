/*
 * On the update_ui_by_language action, makes the ClubListFragment adapter redraw its rows so they
 * follow the newly chosen language; other actions are ignored.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LanguageReceiver2 extends BroadcastReceiver {
    final ClubListFragment fragment;

    LanguageReceiver2(ClubListFragment clubListFragment) {
        this.fragment=clubListFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("update_ui_by_language".equals(intent.getAction())) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

}
