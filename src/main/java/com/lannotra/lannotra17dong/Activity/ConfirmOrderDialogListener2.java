/*
 * Dialog button listener that confirms an order by running the order-finish task with the
 * activity's server address and trade number. The task is not silent.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.DialogInterface;

class ConfirmOrderDialogListener2 implements DialogInterface.OnClickListener{
	final StartinglActivity activity;
	ConfirmOrderDialogListener2(StartinglActivity activity){
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int which) {

		OrderFinishTask2 task = new OrderFinishTask2(activity, activity.context, false);

		// The order must match what the task reads: params[0] is the server address and params[1]
		// is the trade number.
		String[] taskParams = { activity.serverAddress, activity.outTradeNo };
		task.execute(taskParams);
	}
};
