/*
 * When the dialog is cancelled, cancels the scene loading task, passing true so that a running
 * background thread may be interrupted.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.DialogInterface;

class SceneLoadCancelListener implements DialogInterface.OnCancelListener {
    final SceneLoadTask task;

    SceneLoadCancelListener(SceneLoadTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.cancel(true);
    }
}
