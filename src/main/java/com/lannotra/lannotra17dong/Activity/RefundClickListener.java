/*
 * Asks for confirmation before a refund. The positive button hands off to RefundConfirmListener,
 * and the negative button has no listener and only closes the dialog.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.AlertDialog;
import android.view.View;

class RefundClickListener implements View.OnClickListener {
    final OrderItemClickListener parent;

    RefundClickListener(OrderItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(parent.activity).setTitle("确认").setMessage("确认退款吗？")
                .setPositiveButton("确定", new RefundConfirmListener(this))
                .setNegativeButton("取消", null).show();
    }
}
