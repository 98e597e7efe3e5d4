package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final LoginActivity activity;
    
    BackClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
