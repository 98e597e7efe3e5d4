/*
 * Applies rows sent by EventDataTask to the fragment's list on the main thread: what 1002 appends
 * them, what 1003 replaces the whole list, and either way the adapter is told to redraw, while
 * other codes are ignored.
 */
package com.lannotra.lannotra17dong.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class EventDataHandler extends Handler {

	final EventDataFragment fragment;
	
	EventDataHandler(EventDataFragment paramEventDataFragment){
		this.fragment = paramEventDataFragment;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1002:// 上拉加载更多时追加list
			List list2 = (List) msg.obj;
			fragment.events.addAll(list2);
			fragment.adapter.notifyDataSetChanged();
			break;
		case 1003:
			List list3 = (List) msg.obj;
			fragment.events.clear();
			fragment.events.addAll(list3);
			fragment.adapter.notifyDataSetChanged();
			break;
		}
	}
}
