package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

import com.lannotra.lannotra17dong.util.UserInfoHelper;

/**
 * The product's coupon row (购买赠送：…元优惠券): opens the claim screen for that coupon. The page
 * knows no earlier claim, so the screen offers it ("0"); coupon/receive refuses a second one.
 */
class ReceiveCouponsClickListener implements View.OnClickListener {
    final ProductDetailsActivity activity;

    ReceiveCouponsClickListener(ProductDetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, ReceiveCouponsAciivity.class);
        intent.putExtra("product_couponwhenorder", activity.couponWhenOrder);
        intent.putExtra("product_couponwhenactivate", activity.couponWhenActivate);
        // The user id is read at tap time, not when the page opened.
        intent.putExtra("Uid", new UserInfoHelper(activity).getUserId());
        intent.putExtra("Status", "0");
        // productId is the activity's static field for the product on screen.
        intent.putExtra("products_id", ProductDetailsActivity.productId);
        activity.startActivity(intent);
    }
}
