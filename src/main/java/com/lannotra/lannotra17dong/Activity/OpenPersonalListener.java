/*
 * Moves from EmailActivity2 to PersonalActivity and forwards the activity's email as the emailet
 * extra. EmailActivity2 is finished so it leaves the back stack.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

class OpenPersonalListener implements View.OnClickListener {
    final EmailActivity2 activity;

    OpenPersonalListener(EmailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, PersonalActivity.class);
        intent.putExtra("emailet", this.activity.email);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
