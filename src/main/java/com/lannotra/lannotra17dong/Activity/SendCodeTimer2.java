/*
 * Runs the send-code button's countdown on PhonenumberActivity2: each tick rewrites the label with
 * the seconds left, and on finishing the button's background, text and enabled state are restored.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.CountDownTimer;

import com.lannotra.lannotra17dong.R;

public class SendCodeTimer2 extends CountDownTimer {
    final PhonenumberActivity2 activity;

    public SendCodeTimer2(PhonenumberActivity2 activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    public void onFinish() {
        this.activity.sendCodeButton.setBackgroundResource(R.drawable.shape_lonin4);
        this.activity.sendCodeButton.setText(R.string.huoquduanxin);
        this.activity.sendCodeButton.setEnabled(true);
    }

    public void onTick(long millisUntilFinished) {
        PhonenumberActivity2 phonenumberActivity2 = this.activity;
        // Integer division truncates, so 59500 ms left shows as 59 and the label never shows a
        // fraction of a second.
        phonenumberActivity2.sendCodeButton.setText(new StringBuilder(String.valueOf("获取动态码")).append("(").append(millisUntilFinished / 1000).append(")").toString());
    }
}
