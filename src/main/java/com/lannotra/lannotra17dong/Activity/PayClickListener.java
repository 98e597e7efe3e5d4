/*
 * Serializes the activity's pay order to a JSON string and passes it to PayManager.pay with
 * securePayHandler, the literal 1 and false; nothing returned is used here.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

import com.lannotra.lannotra17dong.toosl.PayManager;
import com.lannotra.lannotra17dong.toosl.ToolUtils;

class PayClickListener implements View.OnClickListener
{
	final OnlineActivity activity;

	PayClickListener(OnlineActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View arg0)
	{
		String billNo = ToolUtils.toJsonString(activity.getPayOrder());
		PayManager manager = new PayManager();
		manager.pay(billNo, activity.securePayHandler, 1, activity, false);
	}
}
