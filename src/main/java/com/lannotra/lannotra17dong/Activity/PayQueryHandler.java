/*
 * Turns the JSON reply to a payment query, delivered as a string with what = 1, into a dialog.
 * Code "0000" shows success or the server message when checkSign() returns 2, and a tampering
 * warning otherwise. Code "2008" with result "PROCESSING" shows the pending message, and any other
 * code shows the message with the code.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.Handler;
import android.os.Message;

import com.lannotra.lannotra17dong.toosl.OrderStatusParser;
import com.lannotra.lannotra17dong.toosl.ToolUtils;

import org.json.JSONObject;

	class PayQueryHandler extends Handler
	{
		final OnlineActivity activity;

		PayQueryHandler(OnlineActivity activity)
		{
			this.activity = activity;
		}

		public void handleMessage(Message msg)
		{
			String respString = (String) msg.obj;
			switch (msg.what)
			{
			case 1:
				JSONObject resultJson = ToolUtils.parseJson(respString);
				String retcode2 = resultJson.optString("ret_code");
				String retmsg2 = resultJson.optString("ret_msg");
				if ("0000".equals(retcode2))
				{
					OrderStatusParser parser = new OrderStatusParser(
							respString);
					// Only checkSign() == 2 reaches the result check; every other value falls
					// through to the tampering dialog.
					if (parser.checkSign() == 2)
					{
						String result = resultJson.optString("result_pay");
						// The comparison ignores case, so "success" also counts; any other value,
						// including the empty string optString gives for a missing key, shows
						// retmsg2.
						if ("SUCCESS".equalsIgnoreCase(result))
						{
							// 支付成功
							ToolUtils.showDialog(activity, "提示", "支付成功",
									android.R.drawable.ic_dialog_alert);
							break;
						}
						// 支付失败
						ToolUtils.showDialog(activity, "提示", retmsg2,
								android.R.drawable.ic_dialog_alert);
						break;
					}
					// 订单信息校验失败
					ToolUtils.showDialog(activity, "提示", "您的订单信息已被非法篡改。",
							android.R.drawable.ic_dialog_alert);
					break;
				}
				else if ("2008".equals(retcode2))
				{
					String result = resultJson.optString("result_pay");
					// A "2008" reply with any other result_pay value shows no dialog.
					if ("PROCESSING".equalsIgnoreCase(result))
					{
						// 支付进行中
						ToolUtils.showDialog(activity, "提示",
								resultJson.optString("ret_msg"),
								android.R.drawable.ic_dialog_alert);
					}
					break;
				}
				else
				{
					// 支付失败
					ToolUtils.showDialog(activity, "提示", retmsg2 + "，交易状态码:"
							+ retcode2, android.R.drawable.ic_dialog_alert);
					break;
				}
			default:
				break;
			}
			// Every message, matched or not, is then passed on to the default Handler handling.
			super.handleMessage(msg);
		}
	};
