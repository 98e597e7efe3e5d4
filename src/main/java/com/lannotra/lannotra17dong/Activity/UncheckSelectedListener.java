/*
 * Clears every checked row in the message list and keeps the activity's checkedCount in step with
 * CheckedStateStore.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

import com.lannotra.lannotra17dong.adapter.CheckedStateStore;

class UncheckSelectedListener implements View.OnClickListener {
	final XinxiActivity activity;

	UncheckSelectedListener(XinxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		for (int i = 0; i < activity.messageList.size(); i++) {
			if (CheckedStateStore.getCheckedStates().get(i)) {
				CheckedStateStore.getCheckedStates().put(i, false);
				// The count drops once for each flag that was true, so with 5 rows of which 2 are
				// checked it falls by 2.
				activity.checkedCount--;
			}
		}
		activity.adapter.notifyDataSetChanged();
	}
}
