/*
 * Receives broadcasts and compares the intent's action with constants of class d, in order. Only
 * the d.h_2 branch starts anything: it opens splashScreen with the broadcast's extras. The d.f
 * branch passes the extras to handleMessage. The other branches read a value or do nothing.
 */
package com.lannotra.lannotra17dong;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.d;

/**
 * 处理推送广播
 */
public class MyReceiver extends BroadcastReceiver {

    
    @Override
    public void onReceive(Context context, Intent intent) {
        // getExtras() returns null when the intent carries no extras. The branches that read from
        // bundle would then throw NullPointerException.
        Bundle bundle = intent.getExtras();
        if (d.b.equals(intent.getAction())) {
            String regId = bundle.getString(d.m);
        } else if (d.f.equals(intent.getAction())) {
            this.handleMessage(context, bundle);
        } else if (d.g.equals(intent.getAction())) {
            int notifactionId = bundle.getInt(d.y);
        } else if (d.h_2.equals(intent.getAction())) {
            Intent i = new Intent(context, splashScreen.class);
            i.putExtras(bundle);
            // NEW_TASK is required because the receiver's context is not an activity. CLEAR_TOP
            // closes activities above an existing splashScreen in that task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);

        } else if (d.F.equals(intent.getAction())) {

        } else if (d.a.equals(intent.getAction())) {
            
            boolean connected = intent.getBooleanExtra(d.l_2, false);
        }
    }

    private void handleMessage(Context context, Bundle bundle) {
    }
    
}
