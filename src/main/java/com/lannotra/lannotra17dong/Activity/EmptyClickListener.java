/*
 * Click listener whose handler does nothing, so any view given it reacts to a tap with no action.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

 class EmptyClickListener implements View.OnClickListener {
	final ClassifyActivity activity;
	EmptyClickListener(ClassifyActivity classifyActivity) {
		super();
		this.activity = classifyActivity;
	}

	@Override
	public void onClick(View v) {
	}
}
