/*
 * Counts down the phone screen's send-code button, showing remaining seconds each tick, then
 * restoring and re-enabling the button when time runs out.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.CountDownTimer;

import com.lannotra.lannotra17dong.R;

public class SmsCountdownTimer extends CountDownTimer {

	final PhonenumberActivity activity;

	public SmsCountdownTimer(PhonenumberActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}
	
	@Override
	public void onFinish() {
		activity.sendCodeButton.setBackgroundResource(R.drawable.shape_lonin4);
		activity.sendCodeButton.setText(R.string.huoquduanxin);	
		activity.sendCodeButton.setEnabled(true);
	}


	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division floors the seconds, e.g. 59500 ms shows 59.
		activity.sendCodeButton.setText("获取动态码(" + millisUntilFinished / 1000 + ")");
	}

}
