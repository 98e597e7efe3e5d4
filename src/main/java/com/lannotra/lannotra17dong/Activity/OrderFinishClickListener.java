/*
 * Closes OrderActivity when its bound view is clicked, without confirming or saving anything
 * first.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class OrderFinishClickListener implements View.OnClickListener
{
	final OrderActivity activity;

	OrderFinishClickListener(
			OrderActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.finish();
	}
}
