/*
 * Records Alipay as the chosen method, then opens the confirmation dialog; payType must be set
 * first because the confirm step branches on it.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class AlipayClickListener implements View.OnClickListener
{
	final OnlineActivity activity;

	AlipayClickListener(OnlineActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.payType = "Alipay";
		activity.showConfirmDialog();
	}
}
