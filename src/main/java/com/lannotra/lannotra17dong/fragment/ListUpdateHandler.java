/*
 * Applies shooter lists sent by ShooterListTask to EventListFragment on the handler's thread. Code
 * 1003 replaces the events list and 1002 appends to it; both then notify EventAdapter.
 */
package com.lannotra.lannotra17dong.fragment;

import android.os.Handler;
import android.os.Message;

import com.lannotra.lannotra17dong.util.ShooterBean;

import java.util.List;

class ListUpdateHandler extends Handler {
	final EventListFragment fragment;

	ListUpdateHandler(EventListFragment eventListFragment) {
		this.fragment = eventListFragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// msg.obj must be a List of ShooterBean; other codes are ignored.
		switch (msg.what) {
		case 1003:
			// 刷新
			List<ShooterBean> oilList1 = (List<ShooterBean>) msg.obj;
			fragment.events.clear();
			fragment.events.addAll(oilList1);
			fragment.eventAdapter.notifyDataSetChanged();
			break;
		case 1002:
			// 加载更多
			List<ShooterBean> oilList2 = (List<ShooterBean>) msg.obj;
			fragment.events.addAll(oilList2);
			fragment.eventAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

}
