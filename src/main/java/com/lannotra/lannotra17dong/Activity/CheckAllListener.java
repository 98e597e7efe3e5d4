/*
 * Marks every row of the message list as checked, storing the flags in the shared
 * CheckedStateStore keyed by list index.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

import com.lannotra.lannotra17dong.adapter.CheckedStateStore;

class CheckAllListener implements View.OnClickListener {
	final XinxiActivity activity;

	CheckAllListener(XinxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		for (int i = 0; i < activity.messageList.size(); i++)
			CheckedStateStore.getCheckedStates().put(i, true);
		// The count is set rather than added to, so it matches the list size even if some rows
		// were already checked; with 7 messages it becomes 7.
		activity.checkedCount = activity.messageList.size();
		activity.adapter.notifyDataSetChanged();
	}
}
