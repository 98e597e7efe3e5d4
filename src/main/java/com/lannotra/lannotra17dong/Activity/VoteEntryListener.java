/*
 * Leaves EntryActivity for VoteActivity, passing a Competition extra set to "Competition".
 * EntryActivity is then finished so it is not left on the back stack.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

class VoteEntryListener implements View.OnClickListener {
    final EntryActivity activity;

    VoteEntryListener(EntryActivity activity) {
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
