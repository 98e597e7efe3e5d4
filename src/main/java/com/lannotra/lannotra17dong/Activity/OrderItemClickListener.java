/*
 * Handles a tap on an order row. It records the row view and its index in MyOrderActivity, then
 * wires the row's details area, refund and delete views to listeners that read that index.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final MyOrderActivity activity;


    OrderItemClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, final int position,
                            long id) {
        activity.clickedView = view;
        // The row position is lowered by one to index orderItems, so position 1 is item 0.
        activity.selectedPosition = position - 1;
        LinearLayout orderLayout = (LinearLayout) view.findViewById(R.id.orderitem);//订单
        TextView refund = (TextView) view.findViewById(R.id.order_refund);//退款
        TextView delete =(TextView) view.findViewById(R.id.order_delete);//删除
        orderLayout.setOnClickListener(new OrderDetailsClickListener(this));
        refund.setOnClickListener(new RefundClickListener(this));
        delete.setOnClickListener(new DeleteClickListener(this));
    }
}
