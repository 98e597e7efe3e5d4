/*
 * Shares the current product's web page, whose address is built from the static productId, with
 * the activity's shareTitle, shareDescription and the favicon as a thumbnail.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.View;

import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.R;

class ShareClickListener implements View.OnClickListener {
    final ProductDetailsActivity activity;

    ShareClickListener(ProductDetailsActivity productdetailsactivity) {
        this.activity = productdetailsactivity;
    }

    public void onClick(View v) {
        Resources res = this.activity.getResources();
        // The trailing false is the only difference from ShareTitleClickListener, which passes
        // true. The favicon bitmap is decoded again on every click.
        LannotraApplication.shareWebpage("http://www.shop.example/product/" + ProductDetailsActivity.productId, this.activity.shareTitle, this.activity.shareDescription, BitmapFactory.decodeResource(res, R.drawable.favicon), false);
    }
}
