/*
 * Records WeChat as the chosen method, then opens the confirmation dialog; payType must be set
 * first because the confirm step branches on it.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class WeChatClickListener implements View.OnClickListener
{
	final OnlineActivity activity;

	WeChatClickListener(OnlineActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.payType = "WeChat";
		activity.showConfirmDialog();
	}
}
