/*
 * Click listener that opens AddressActivity from the order screen, passing two string extras: tab
 * set to "y" and Choice set to "Choice".
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

class OpenAddressListener implements View.OnClickListener {
    final OrderActivity activity;

    OpenAddressListener(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, AddressActivity.class);
        intent.putExtra("tab", "y");
        intent.putExtra("Choice", "Choice");
        this.activity.startActivity(intent);
    }
}
