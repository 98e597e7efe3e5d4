/*
 * Opens XinxiDetailActivity for the selected message, passing its title, type, send time and
 * content as extras, and finishes the list activity. It then copies the row's checkbox state into
 * CheckedStateStore and adjusts checkedCount.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.CheckedStateStore;

class XinxiItemDetailListener implements View.OnClickListener {
	final XinxiItemClickListener itemClickListener;

	XinxiItemDetailListener(XinxiItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(itemClickListener.activity, XinxiDetailActivity.class);
		// Each extra reads messageList at selectedPosition - 1, the same offset
		// XinxiItemClickListener used to find the message id.
		intent.putExtra("XinName",
				itemClickListener.activity.messageList.get(itemClickListener.activity.selectedPosition - 1).getMessageTitle());
		intent.putExtra("xileixing",
				itemClickListener.activity.messageList.get(itemClickListener.activity.selectedPosition - 1).getMessageType());
		intent.putExtra("xidata",
				itemClickListener.activity.messageList.get(itemClickListener.activity.selectedPosition - 1).getSendTime());
		intent.putExtra("messagecontent",
				itemClickListener.activity.messageList.get(itemClickListener.activity.selectedPosition - 1).getContent());
		itemClickListener.activity.startActivity(intent);
		itemClickListener.activity.finish();
		final CheckBox checkbox = (CheckBox) itemClickListener.activity.selectedView
				.findViewById(R.id.check);
		// The state is stored under the messageList index, not the list view position.
		CheckedStateStore.getCheckedStates().put(
				itemClickListener.activity.selectedPosition - 1, checkbox.isChecked());
		// A checked box adds one to the counter and an unchecked box subtracts one on every call,
		// whatever was stored before.
		if (checkbox.isChecked())
			itemClickListener.activity.checkedCount++;
		else
			itemClickListener.activity.checkedCount--;
	}
}
