/*
 * Opens VoteActivity from the owning ProductsActivity on each click, adding a Competition extra
 * that the plain vote listener does not send.
 */
package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.view.View;

import com.lannotra.lannotra17dong.Activity.VoteActivity;

class VoteCompetitionClickListener implements View.OnClickListener {
    final ProductsActivity activity;

    VoteCompetitionClickListener(ProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VoteActivity.class);
        // The extra's key and value are both the text "Competition", so VoteActivity receives an
        // extra that the plain vote click does not add.
        intent.putExtra("Competition", "Competition");
        activity.startActivity(intent);
    }
}
