/*
 * Opens CommentActivity for this order, passing the order's trade number as OID and its product id
 * as product_id so the comment screen knows which order and product it is about.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final OrderDetailsActivity activity;

    CommentClickListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("OID", activity.outTradeNo);
        intent.putExtra("product_id", activity.order.getPreorder_productid());
        activity.startActivity(intent);
    }
}
