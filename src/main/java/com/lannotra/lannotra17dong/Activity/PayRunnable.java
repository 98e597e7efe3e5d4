/*
 * Runnable that makes the pay call with the order info and posts the raw result string to the
 * activity's pay handler as message code 1.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {
	private final String orderInfo;
	final StartinglActivity activity;
	
	
	  PayRunnable(StartinglActivity activity, String orderInfo){
		this.activity = activity;
		this.orderInfo = orderInfo;
	}
   public void run() {
       // PayTask.pay blocks until the payment flow ends, so this must run off the main thread.
       PayTask alipay = new PayTask(activity);
       // 调用支付接口
       String result = alipay.pay(orderInfo);

       Message msg = new Message();
       msg.what = 1;
       msg.obj = result;
       activity.payHandler.sendMessage(msg);
   }
};
