/*
 * Opens VoteActivity with the extra Competition set to "Competition", then finishes EntryActivity,
 * so pressing back skips the entry screen.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

class VoteEntryListener2 implements View.OnClickListener {
    final EntryActivity activity;

    VoteEntryListener2(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity,VoteActivity.class);
        intent.putExtra("Competition","Competition");
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
