package com.lannotra.lannotra17dong.Activity;

import android.content.DialogInterface;

import com.lannotra.lannotra17dong.toosl.SysApplication;

/**
 * Confirming the exit dialog closes the whole app, not just this screen.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
    final ExerciseThemeActivity activity;

    ExitConfirmListener(ExerciseThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Goes through the application singleton so every tracked activity closes.
        SysApplication.getInstance().exit();
    }
}
