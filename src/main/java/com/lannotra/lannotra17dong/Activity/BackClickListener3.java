/*
 * Closes the PhonenumberActivity3 it was built with whenever the bound view is clicked, with no
 * checks and nothing saved.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class BackClickListener3 implements View.OnClickListener {
    final PhonenumberActivity3 activity;

    BackClickListener3(PhonenumberActivity3 phonenumberactivity3) {
        this.activity = phonenumberactivity3;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
