/*
 * Applies message lists delivered to the message screen: what 1002 appends a batch of more items,
 * 1003 replaces the whole list, and each case then redraws the adapter.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.Handler;
import android.os.Message;

import com.lannotra.lannotra17dong.util.XinxiBean;

import java.util.List;

class XinxiHandler extends Handler {
	final XinxiActivity activity;

	XinxiHandler(XinxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1002:

			// Unchecked cast; msg.obj must hold a List of XinxiBean.
			List<XinxiBean> moreItem = (List<XinxiBean>) msg.obj;
			activity.messageList.addAll(moreItem);
			activity.adapter.notifyDataSetChanged();
			break;
		case 1003:
			List<XinxiBean> news = (List<XinxiBean>) msg.obj;
			activity.messageList.clear();
			activity.messageList.addAll(news);
			activity.adapter.notifyDataSetChanged();
			break;
		}
	}
}
