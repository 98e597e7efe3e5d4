/*
 * Asks for confirmation before deleting an order. The positive button hands off to
 * DeleteConfirmListener, while the negative button has no listener and only closes the dialog.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final OrderItemClickListener parent;

    DeleteClickListener(OrderItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(parent.activity).setTitle("确认").setMessage("确认删除吗？")
                .setPositiveButton("确定", new DeleteConfirmListener(this))
                .setNegativeButton("取消", null).show();
    }
}
