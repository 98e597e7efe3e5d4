/*
 * On a worker thread, asks the Alipay SDK whether an account exists and posts the boolean to the
 * activity's payHandler with what = 2, boxed as a Boolean in obj.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayCheckRunnable implements Runnable
{
	final OnlineActivity activity;

	AlipayCheckRunnable(OnlineActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		// 构造PayTask 对象
		PayTask alipay = new PayTask(
				activity);
		// 调用查询接口，获取查询结果
		boolean isExist = alipay.checkAccountIfExist();

		Message msg = new Message();
		msg.what = 2;
		msg.obj = isExist;
		activity.payHandler.sendMessage(msg);
	}
}
