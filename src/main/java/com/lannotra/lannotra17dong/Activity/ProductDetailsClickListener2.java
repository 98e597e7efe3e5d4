/*
 * Opens ProductDetailsActivity for the product behind this order, passing the order's preorder
 * product id as product_id.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

class ProductDetailsClickListener2 implements View.OnClickListener {
    final OrderDetailsActivity activity;

    ProductDetailsClickListener2(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ProductDetailsActivity.class);
        intent.putExtra("product_id", activity.order.getPreorder_productid());
        activity.startActivity(intent);
    }
}
