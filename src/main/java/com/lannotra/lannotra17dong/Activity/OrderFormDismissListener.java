/*
 * Click handler that closes the popup window held by the order form activity and does nothing
 * else.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class OrderFormDismissListener implements View.OnClickListener {
    final OrderFormActivity2 orderForm;

    OrderFormDismissListener(OrderFormActivity2 activity) {
        orderForm = activity;
    }

    @Override
    public void onClick(View view) {
        orderForm.popupWindow.dismiss();
    }
}
