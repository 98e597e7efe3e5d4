/*
 * Puts the message screen into edit mode, the mirror of DeselectAllListener: each message's
 * editable flag becomes "true", the edit button is hidden, and the cancel button and edit bar are
 * shown.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class SelectAllListener implements View.OnClickListener {
	final XinxiActivity activity;

	SelectAllListener(XinxiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		for (int i = 0; i < activity.messageList.size(); i++)
			activity.messageList.get(i).setEditable("true");

		activity.editButton.setVisibility(View.GONE);
		activity.cancelEditButton.setVisibility(View.VISIBLE);
		activity.editBar.setVisibility(View.VISIBLE);
		// Rows show the new state only after this redraw.
		activity.adapter.notifyDataSetChanged();
	}

}
