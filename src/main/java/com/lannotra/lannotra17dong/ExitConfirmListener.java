/*
 * Dialog button handler that shuts the app down: SysApplication's exit runs first, then
 * System.exit(0) ends the process, so no code after it runs.
 */
package com.lannotra.lannotra17dong;

import android.content.DialogInterface;

import com.lannotra.lannotra17dong.toosl.SysApplication;

class ExitConfirmListener implements DialogInterface.OnClickListener {

    final PersonActivity activity;

    ExitConfirmListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SysApplication.getInstance().exit();
        System.exit(0);
    }
}
