/*
 * Applies product lists posted as Message objects to the shared productList of AuditionActivity,
 * then tells auditionAdapter to redraw so the list view shows the new contents.
 */
package com.lannotra.lannotra17dong;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

@SuppressLint("HandlerLeak")
class AuditionHandler extends Handler {
	AuditionHandler(AuditionActivity activity) {
		this.activity = activity;
	}

	final AuditionActivity activity;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 1002 appends msg.obj to the current list, so rows already shown stay in place.
		case 1002:
			List l = (List) msg.obj;
			activity.productList.addAll(l);
			activity.auditionAdapter.notifyDataSetChanged();
			break;
		case 1003:
			List l2 = (List) msg.obj;
			// 1003 replaces the whole list; when the new list is empty the date, detail and
			// summary texts reset and the empty view shows.
			activity.productList.clear();
			activity.productList.addAll(l2);
			if (activity.productList == null || activity.productList.size() < 1) {
				activity.dateText.setText(R.string.date);
				activity.detailText.setText("");
				activity.summaryText.setText("");
				activity.emptyView.setVisibility(View.VISIBLE);
			} else {
				activity.emptyView.setVisibility(View.GONE);
			}
			activity.auditionAdapter.notifyDataSetChanged();
			break;
		}
	}
}
