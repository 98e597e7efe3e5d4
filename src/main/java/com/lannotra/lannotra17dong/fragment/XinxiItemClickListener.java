/*
 * Opens XinxiDetailActivity for the tapped message, passing its title, type, send time and content
 * as extras.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lannotra.lannotra17dong.Activity.XinxiDetailActivity;
import com.lannotra.lannotra17dong.util.XinxiBean;

class XinxiItemClickListener implements AdapterView.OnItemClickListener {
	final MessageListFragment fragment;

	XinxiItemClickListener(MessageListFragment messageListFragment) {
		this.fragment=messageListFragment;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2,
			long arg3) {
		Intent intent = new Intent(fragment.getActivity(),
				XinxiDetailActivity.class);
		// Row arg2 maps to messages index arg2 - 1, so row 1 opens the first message; each extra
		// reads the same bean again.
		intent.putExtra("XinName",
				((XinxiBean) fragment.messages.get(arg2 - 1)).getMessageTitle());
		intent.putExtra("xileixing", ((XinxiBean)fragment.messages.get(arg2 -1)).getMessageType());
		intent.putExtra("xidata",             ((XinxiBean) fragment.messages.get(arg2 - 1)).getSendTime());
		intent.putExtra("messagecontent",             ((XinxiBean) fragment.messages.get(arg2 - 1)).getContent());
		fragment.startActivity(intent);
	}

}
