package com.lannotra.lannotra17dong.Activity;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {
<<<<<<< HEAD
    final Activity activity;
    
    BackClickListener(Activity activity) {
=======
    final android.app.Activity activity;
    
    BackClickListener(android.app.Activity activity) {
>>>>>>> b8
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
