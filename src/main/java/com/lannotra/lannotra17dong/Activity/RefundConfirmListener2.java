/*
 * Runs when the refund dialog's confirm button is pressed, and calls submitRefund on the order
 * details activity with the current order's preorder id.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.DialogInterface;

class RefundConfirmListener2 implements DialogInterface.OnClickListener {
    final RefundClickListener2 owner;

    RefundConfirmListener2(RefundClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        owner.activity.submitRefund(owner.activity.order.getPreorder_id());
    }
}
