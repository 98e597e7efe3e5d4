package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final android.app.Activity activity;
    
    BackClickListener(android.app.Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
