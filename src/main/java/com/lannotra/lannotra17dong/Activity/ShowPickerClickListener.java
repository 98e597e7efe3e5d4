package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class ShowPickerClickListener implements View.OnClickListener {
    final OrderFormActivity2 activity;

    ShowPickerClickListener(OrderFormActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPicker();
    }
}
