/*
 * Handles Alipay replies for OrderActivity. Code 1 carries the SDK result string, parsed into a
 * PayResult whose status leads to the success screen, a pending toast or a failure toast. Code 2
 * shows the account-check boolean, and any other code is ignored.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.lannotra.lannotra17dong.toosl.PayResult;

class OrderPayHandler extends Handler
{
	final OrderActivity activity;

	OrderPayHandler(OrderActivity activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		PayResult payResult;
		switch (msg.what)
		{
		case 1:
		{
			// The progress dialog is dismissed before the status is checked, so it closes for
			// every result.
			activity.progressDialog.dismiss();
			payResult = new PayResult((String) msg.obj);

			String resultStatus = payResult.resultStatus;
			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000"))
			{
				Intent intent = new Intent(activity, PaymentSuccessfulActivity.class);
				intent.putExtra("typeo", activity.orderType);
				intent.putExtra("titlep", activity.productTitle);
				
				activity.startActivity(intent);
				// The activity finishes only after PaymentSuccessfulActivity has been started with
				// the order type and title, so Back does not return to the paid order.
				activity.finish();
				Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// “8000”代表支付结果还在等待确认
				if (TextUtils.equals(resultStatus, "8000"))
				{
					Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

				}
				else
				{
					// 其他值就判断为支付失败
					Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();

				}
			}
			break;
		}
		case 2:
		{
			Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();

			break;
		}
		default:
			break;
		}
	};
};
