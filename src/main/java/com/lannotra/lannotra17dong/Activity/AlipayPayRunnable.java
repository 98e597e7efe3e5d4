/*
 * Runs the Alipay payment for a prepared order string on a worker thread and posts the raw result
 * string to payHandler with what = 1.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable
{
	final OnlineMessageHandler handler;
	/**
	 * Complete signed order info built in OnlineMessageHandler, handed unchanged to PayTask.pay.
	 */
	private final String url;

	AlipayPayRunnable(OnlineMessageHandler handler,
			String url)
	{
		this.handler = handler;
		this.url = url;
	}

	public void run()
	{
		// 构造PayTask 对象
		PayTask alipay = new PayTask(handler.activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(url);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		handler.activity.payHandler.sendMessage(msg);
	}
}
