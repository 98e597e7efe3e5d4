package com.lannotra.lannotra17dong.Activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.lannotra.lannotra17dong.toosl.SysApplication;

/**
 * Confirming the exit dialog closes the whole app, not just this screen.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
    final Activity activity;

    ExitConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Goes through the application singleton so every tracked activity closes.
        SysApplication.getInstance().exit();
        // A tab that is no BaseActivity (the league tab) isn't tracked, so it finishes itself.
        activity.finish();
    }
}
