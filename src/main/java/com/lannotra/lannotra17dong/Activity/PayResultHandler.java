/*
 * Turns the pay SDK's result string, which arrives as message code 1, into user feedback on the
 * main thread. PayResult parses the string, and its resultStatus decides which branch runs.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.lannotra.lannotra17dong.toosl.PayResult;

class PayResultHandler extends Handler {
	final StartinglActivity activity;

	PayResultHandler(StartinglActivity activity) {
		super();
		this.activity = activity;
	}

    @SuppressWarnings("unused")
	public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
            	String resultInfo = (String) msg.obj;
                PayResult payResult = new PayResult(resultInfo);

                String resultStatus = payResult.resultStatus;

                // Status 9000 means the payment went through, so EntryActivity is started and a
                // success toast is shown. The starting activity is not finished here.
                if (TextUtils.equals(resultStatus, "9000")) {
                	Intent finishIntent = new Intent(activity, EntryActivity.class);
                	activity.startActivity(finishIntent);
                	Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    // Status 8000 means the result is still being confirmed, so only a pending
                    // toast appears. Any other status, null included, counts as failure.
                    if (TextUtils.equals(resultStatus, "8000")) {
                		Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值视为支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            default:
                break;
        }
    };
}
