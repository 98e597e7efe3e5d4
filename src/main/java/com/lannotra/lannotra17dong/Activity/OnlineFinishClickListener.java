/*
 * Closes OnlineActivity when its bound view is clicked, saving nothing first.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class OnlineFinishClickListener implements View.OnClickListener
{
	final OnlineActivity activity;

	OnlineFinishClickListener(OnlineActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.finish();
	}
}
