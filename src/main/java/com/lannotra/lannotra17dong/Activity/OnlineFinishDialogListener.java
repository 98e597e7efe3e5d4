/*
 * Closes OnlineActivity from a dialog button; which button was pressed is ignored, so any button
 * it is attached to finishes it.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.DialogInterface;

class OnlineFinishDialogListener implements android.content.DialogInterface.OnClickListener
{
	final OnlineActivity activity;

	OnlineFinishDialogListener(OnlineActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
}
