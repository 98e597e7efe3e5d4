/*
 * Leaves edit mode on the message screen: each message's editable flag is set to the string
 * "false", the edit button is shown again, and the cancel button and edit bar are hidden.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class DeselectAllListener implements View.OnClickListener {
	final XinxiActivity activity;

	DeselectAllListener(XinxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		for (int i = 0; i < activity.messageList.size(); i++)
			activity.messageList.get(i).setEditable("false");

		activity.editButton.setVisibility(View.VISIBLE);
		activity.cancelEditButton.setVisibility(View.GONE);
		activity.editBar.setVisibility(View.GONE);
		// Rows show the changed flags only after this redraw.
		activity.adapter.notifyDataSetChanged();
	}
}
