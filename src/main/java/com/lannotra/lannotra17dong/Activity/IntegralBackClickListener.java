/*
 * Closes the points screen by finishing MyIntegralActivity when its back control is clicked.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class IntegralBackClickListener implements View.OnClickListener {
    final MyIntegralActivity activity;
    IntegralBackClickListener(MyIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
