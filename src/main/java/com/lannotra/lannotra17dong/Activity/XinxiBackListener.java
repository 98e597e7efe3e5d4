/*
 * Closes the message list activity when the back view is clicked.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class XinxiBackListener implements View.OnClickListener {
	final XinxiActivity activity;

	XinxiBackListener(XinxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
