/*
 * Opens VoteActivity from the owning ProductsActivity on each click, with no extras, unlike the
 * competition listener, which marks the intent.
 */
package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.view.View;

import com.lannotra.lannotra17dong.Activity.VoteActivity;

class VoteClickListener implements View.OnClickListener {
    final ProductsActivity activity;

    VoteClickListener(ProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VoteActivity.class);
        activity.startActivity(intent);
    }
}
