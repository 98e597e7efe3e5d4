/*
 * Opens SpecialtopicsActivity from the owning ProductsActivity on every click, without extras.
 */
package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.view.View;

import com.lannotra.lannotra17dong.Activity.SpecialtopicsActivity;

//专题
class SpecialTopicsClickListener implements View.OnClickListener {
    final ProductsActivity activity;

    SpecialTopicsClickListener(ProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

            //连接到专题
            Intent specialtopic = new Intent(activity, SpecialtopicsActivity.class);
            // Launched from the held activity, so the special topics screen stacks on that
            // activity's task.
            activity.startActivity(specialtopic);
    }
}
