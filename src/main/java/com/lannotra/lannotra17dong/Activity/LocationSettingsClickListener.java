/*
 * Dialog button handler for ChildrensTrainingActivity that opens the system location settings
 * screen, whichever button index was pressed.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsClickListener implements android.content.DialogInterface.OnClickListener {
    final ChildrensTrainingActivity activity;

    LocationSettingsClickListener(ChildrensTrainingActivity activity) { this.activity = activity;  }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        //跳转至位置信息设置页面
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Started for a result with request code 0, so ChildrensTrainingActivity's result callback
        // receives that code when the settings screen returns.
        activity.startActivityForResult(intent, 0);
    }
}
