/*
 * Runs after the delete dialog is confirmed and starts an XinxiDeleteTask for the message recorded
 * on the activity.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.DialogInterface;

class DeleteConfirmOkListener implements DialogInterface.OnClickListener {
	final DeleteConfirmListener2 deleteConfirmListener;

	DeleteConfirmOkListener(DeleteConfirmListener2 deleteConfirmListener) {
		this.deleteConfirmListener = deleteConfirmListener;
	}

	@Override
	public void onClick(DialogInterface d, int item) {

		XinxiDeleteTask task = new XinxiDeleteTask(
				deleteConfirmListener.itemClickListener.activity,
				deleteConfirmListener.itemClickListener.activity.context, true);
		// The three arguments are read when OK is pressed, so selectedMessageId is whatever the
		// most recent row click stored on the activity.
		task.execute(
				deleteConfirmListener.itemClickListener.activity.cloudUrl,
				deleteConfirmListener.itemClickListener.activity.uid,
				deleteConfirmListener.itemClickListener.activity.selectedMessageId);

	}
}
