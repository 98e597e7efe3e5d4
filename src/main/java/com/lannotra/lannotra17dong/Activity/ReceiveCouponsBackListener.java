/*
 * A click handler that only calls finish on the ReceiveCouponsAciivity it was built with; nothing
 * is sent or saved first.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

/**
 * Back button: closes the coupon screen.
 */
class ReceiveCouponsBackListener implements View.OnClickListener {
	final ReceiveCouponsAciivity activity;

	ReceiveCouponsBackListener(ReceiveCouponsAciivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
