package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {
    final OrderFormActivity2 activity;

    DismissDialogListener2(OrderFormActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.areaDialog.dismiss();
    }
}
