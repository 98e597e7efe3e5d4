/*
 * Opens AllCommentActivity for the product currently shown on the details page.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

class CommentsClickListener implements View.OnClickListener {
    final ProductDetailsActivity activity;

    CommentsClickListener(ProductDetailsActivity productdetailsactivity) {
        this.activity = productdetailsactivity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, AllCommentActivity.class);
        // The product id comes from a static field on ProductDetailsActivity, while the vendor id
        // is read from this activity instance; both are passed as intent extras.
        intent.putExtra("product_id", ProductDetailsActivity.productId);
        intent.putExtra("product_vendorid", this.activity.vendorId);
        this.activity.startActivity(intent);
    }
}
