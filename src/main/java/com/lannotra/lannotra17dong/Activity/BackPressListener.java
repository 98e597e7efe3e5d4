/*
 * Click handler that sends a view click to the detail screen's normal back-press handling.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class BackPressListener implements View.OnClickListener {
    final ExerciseDeatilActivity activity;

    BackPressListener(ExerciseDeatilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
