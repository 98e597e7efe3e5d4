/*
 * Dialog button handler that ends the app. It calls exit on the SysApplication singleton and then
 * stops the whole process with System.exit(0), whichever button was pressed.
 */
package com.lannotra.lannotra17dong;

import android.content.DialogInterface;

import com.lannotra.lannotra17dong.toosl.SysApplication;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final ProductsActivity activity;
    ExitDialogListener(ProductsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        SysApplication.getInstance().exit();
        System.exit(0);
    }
}
