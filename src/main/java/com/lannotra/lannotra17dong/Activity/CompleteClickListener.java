/*
 * Moves from the phone-number screen to PersonalActivity when the bound view is clicked.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

class CompleteClickListener implements View.OnClickListener {
    final PhonenumberActivity3 activity;

    CompleteClickListener(PhonenumberActivity3 phonenumberactivity3) {
        this.activity = phonenumberactivity3;
    }

    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, PersonalActivity.class));
        // Finishing after starting the new screen removes this step from the back stack, so Back
        // from PersonalActivity does not return here.
        this.activity.finish();
    }
}
