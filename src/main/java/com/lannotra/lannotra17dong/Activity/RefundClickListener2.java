/*
 * Asks for confirmation before a refund. Cancel closes the dialog with no action, and only the
 * confirm button goes on to the refund.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.AlertDialog;
import android.view.View;

class RefundClickListener2 implements View.OnClickListener {
    final OrderDetailsActivity activity;

    RefundClickListener2(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        //提示对话框
        AlertDialog.Builder d = new AlertDialog.Builder(activity).setTitle("确认").setMessage("确认退款？");
        d.setNegativeButton("取消", null);
        // RefundConfirmListener2 gets this listener so it can reach the activity and its order
        // when the user confirms.
        d.setPositiveButton("确认", new RefundConfirmListener2(this));
        d.show();
    }
}
