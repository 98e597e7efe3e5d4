package com.lannotra.lannotra17dong;

import android.os.Handler;
import android.os.Message;

import com.lannotra.lannotra17dong.util.ProductItem;

import java.util.List;

/**
 * Applies a loaded page of the points mall on the UI thread: 1002 appends, 1003 replaces.
 */
class IntegralHandler extends Handler {
	final IntegralActivity activity;

	IntegralHandler(IntegralActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// 1003 clears first, so the loaded page replaces the grid; 1002 keeps what is shown and
		// adds after it.
		if (msg.what == 1003) {
			activity.items.clear();
		}
		if (msg.what == 1002 || msg.what == 1003) {
			// msg.obj must be a List of ProductItem; other codes are ignored.
			activity.items.addAll((List<ProductItem>) msg.obj);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
