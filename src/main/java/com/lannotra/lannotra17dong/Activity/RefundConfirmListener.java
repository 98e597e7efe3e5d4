/*
 * On confirmation, starts an OrderRefundTask with its flag set to true. It passes the server
 * address, the user id and the order id at the activity's selectedPosition, which is read when the
 * button is pressed.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.DialogInterface;

class RefundConfirmListener implements DialogInterface.OnClickListener {
    final RefundClickListener parent;

    RefundConfirmListener(RefundClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new OrderRefundTask(parent.parent.activity, parent.parent.activity.context, true).execute(new String[]{parent.parent.activity.serverAddress, parent.parent.activity.userId, parent.parent.activity.orderItems.get(parent.parent.activity.selectedPosition).getOrderId()});
    }
}
