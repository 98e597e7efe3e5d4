/*
 * Checks the ticket count on the order form before submitting, for six product types taken from
 * string resources. For each of these types the count text from countView must be non-null and not
 * "0"; if it passes, the activity's submitOrder runs, and if it fails, the baonum toast is shown.
 * A productType that matches none of the six does nothing at all.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.R;

class OrderSubmitClickListener implements View.OnClickListener {

    final OrderFormActivity activity;

    OrderSubmitClickListener(OrderFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String num = activity.countView.getMtext();
        // Every branch runs the same count check. For example, num "0" shows the toast and num "3"
        // calls submitOrder. An empty string or "00" is not caught by this check.
        if (activity.productType.equals(activity.context.getString(R.string.peixuen))
                || activity.productType.equals(activity.context.getString(R.string.jiaolian))
                || activity.productType.equals(activity.context.getString(R.string.miaosha))) {
            if (num == null || num.equals("0")) {
                Toast.makeText(activity.context, activity.context.getString(R.string.baonum), Toast.LENGTH_SHORT).show();
            } else {
                activity.submitOrder();
            }

        } else if (activity.productType.equals(activity.context.getString(R.string.lyou))) {
            if (num == null || num.equals("0")) {
                Toast.makeText(activity.context, activity.context.getString(R.string.baonum), Toast.LENGTH_SHORT).show();
            } else {
                activity.submitOrder();
            }

        } else if (activity.productType.equals(activity.context.getString(R.string.tiyan))) {
            if (num == null || num.equals("0")) {
                Toast.makeText(activity.context, activity.context.getString(R.string.baonum), Toast.LENGTH_SHORT).show();
            } else {
                activity.submitOrder();
            }

        } else if (activity.productType.equals(activity.context.getString(R.string.huodong))) {
            if (num == null || num.equals("0")) {
                Toast.makeText(activity.context, activity.context.getString(R.string.baonum), Toast.LENGTH_SHORT).show();
            } else {
                activity.submitOrder();
            }

        }
    }
}
