/*
 * Opens ExpirydateActivity from the owning ProductsActivity on each click, with no extras
 * attached.
 */
package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.view.View;

import com.lannotra.lannotra17dong.Activity.ExpirydateActivity;

//最近到期
class ExpiryDateClickListener implements View.OnClickListener {
    final ProductsActivity activity;

    ExpiryDateClickListener(ProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            Intent intent = new Intent(activity, ExpirydateActivity.class);
            // Started from the held activity, so the new screen goes onto that activity's task.
            activity.startActivity(intent);
    }
}
