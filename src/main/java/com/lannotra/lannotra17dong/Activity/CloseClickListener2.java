/*
 * Click listener that closes the starting activity by finishing it when tapped.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
	final StartinglActivity activity;
	CloseClickListener2(StartinglActivity activity){
		this.activity = activity;
	}
	public void onClick(View v2) {
		activity.finish();
	}
};
