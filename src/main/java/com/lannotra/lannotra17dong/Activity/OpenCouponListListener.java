/*
 * Click listener held by a coupon-list task that opens UseCouponActivity with the activity's
 * couponLabels list under the key "listy".
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

class OpenCouponListListener implements android.view.View.OnClickListener {
    final CouponListTask2 couponTask;

    OpenCouponListListener(CouponListTask2 couponListTask2) {
        this.couponTask = couponListTask2;
    }

    public void onClick(View v) {
        // The task's activity serves as both the launch context and the source of the labels.
        Intent intent = new Intent(this.couponTask.activity, UseCouponActivity.class);
        intent.putStringArrayListExtra("listy", this.couponTask.activity.couponLabels);
        this.couponTask.activity.startActivity(intent);
    }
}
