/*
 * Click handler that sends any tap to the held activity's onBackPressed, so a view behaves like
 * the system back key.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final Activity activity;
    
    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
