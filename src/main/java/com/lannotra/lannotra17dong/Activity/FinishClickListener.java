package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    FinishClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
