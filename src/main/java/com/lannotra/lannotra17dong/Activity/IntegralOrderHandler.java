/*
 * Applies parsed order lists to MyIntegralActivity's integralList on the handler's thread. Message
 * 1002 appends the list in msg.obj, 1003 replaces the whole list, and other codes are ignored.
 * Both handled cases notify integralAdapter so the view redraws.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.Handler;
import android.os.Message;

import com.lannotra.lannotra17dong.util.OrderItem;

import java.util.List;

class IntegralOrderHandler extends Handler {
    final IntegralOrderListTask task;
    IntegralOrderHandler(IntegralOrderListTask task) {
        this.task = task;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1002:
                //刷新增加
                List<OrderItem> reverseOrderItem = (List<OrderItem>) msg.obj;
                task.activity.integralList.addAll(reverseOrderItem);
                task.activity.integralAdapter.notifyDataSetChanged();
                break;
            case 1003:
                //刷新覆盖
                List<OrderItem> temporders = (List<OrderItem>) msg.obj;
                task.activity.integralList.clear();
                task.activity.integralList.addAll(temporders);
                task.activity.integralAdapter.notifyDataSetChanged();
                break;
        }
    }
}
