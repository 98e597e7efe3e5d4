package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final OrderFormActivity2 activity;

    ConfirmClickListener(OrderFormActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.confirmSelection();
    }
}
