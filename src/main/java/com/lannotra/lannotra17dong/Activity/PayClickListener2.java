/*
 * Opens OnlineActivity to pay for this order. It passes the product name, the trade number as
 * order_id and the full price, plus an OederDetails marker that tells the payment screen it was
 * opened from order details.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

class PayClickListener2 implements View.OnClickListener {
    final OrderDetailsActivity activity;

    PayClickListener2(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent2 = new Intent(activity, OnlineActivity.class);
        intent2.putExtra("orderName", activity.productName);
        intent2.putExtra("order_id", activity.outTradeNo);
        intent2.putExtra("final_price", activity.fullPrice);
        intent2.putExtra("OederDetails","OederDetails");
        activity.startActivity(intent2);
    }
}
