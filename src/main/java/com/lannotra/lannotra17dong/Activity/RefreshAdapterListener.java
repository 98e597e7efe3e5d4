/*
 * Redraws the message list from its current data on each click, without loading anything new.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class RefreshAdapterListener implements View.OnClickListener {
	final XinxiActivity activity;

	RefreshAdapterListener(XinxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.adapter.notifyDataSetChanged();
	}
}
