/*
 * Finishes the activity handed to either constructor, the password change screen or the product
 * details screen, when the bound view is clicked.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.Activity;
import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final Activity activity;

    FinishClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    FinishClickListener(ProductDetailsActivity productdetailsactivity) {
        this.activity = productdetailsactivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
