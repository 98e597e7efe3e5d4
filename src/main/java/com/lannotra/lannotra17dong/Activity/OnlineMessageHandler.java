/*
 * Drives payment for OnlineActivity through messages keyed by msg.what. Code 3001 carries the
 * server's prepay JSON: a zero retcode with tool "wechat" sends a request built from the reply to
 * the WeChat API, while any other tool builds and signs Alipay order info and starts
 * AlipayPayRunnable on a new thread. That runnable answers with code 1, whose status decides where
 * the user goes next. Code 2 shows an account-check result; other codes are ignored.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.toosl.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

	class OnlineMessageHandler extends Handler
	{
		final OnlineActivity activity;

		OnlineMessageHandler(OnlineActivity activity)
		{
			this.activity = activity;
		}

		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 3001:// 微信
			{
				JSONObject ret = (JSONObject) msg.obj;
				try
				{
					// A nonzero retcode shows the server's "errormsg"; any missing key throws
					// JSONException, which is only printed, so the screen stays unchanged.
					if (ret.getInt("retcode") == 0)
					{
						// 调起微信支付
						if ("wechat".equals(ret.getString("tool")))
						{
							String timestamp = ret.getString("timestamp");
							String appid = ret.getString("appid");
							String partnerid = ret.getString("partnerid");
							String prepayid = ret.getString("prepayid");
							String noncestr = ret.getString("noncestr");
							String packagename = ret.getString("package");
							String sign = ret.getString("sign");
							
							// All fields are copied from the server reply as they are, so no
							// WeChat signing happens on the client.
							PayReq req = new PayReq();
							req.appId = appid;
							req.partnerId = partnerid;
							req.prepayId = prepayid;
							req.packageValue = packagename;
							req.nonceStr = noncestr;
							req.timeStamp = timestamp;
							req.sign = sign;
							LannotraApplication.getWxApi().sendReq(req);
						}
						else
						{
							// 支付宝
							String orderInfo = OnlineActivity.buildOrderInfo(activity.outTradeNo, activity.productName, activity.productName, activity.fullPrice);
							String sign = activity.sign(orderInfo);
							try
							{
								/**
								 * 仅需对sign 做URL编码
								 */
								sign = URLEncoder.encode(sign, "UTF-8");
							}
							catch (UnsupportedEncodingException e)
							{
								// If encoding fails, the unencoded sign is still used in payInfo
								// below.
								e.printStackTrace();
							}

							/**
							 * 完整的符合支付宝参数规范的订单信息
							 */
							String payInfo = orderInfo + "&sign="
									+ "\"" + sign + "\"" + "&" + activity.getSignType();
							AlipayPayRunnable alipayRunnable = 
									new AlipayPayRunnable(this, payInfo);
							// PayTask.pay runs on its own thread; the progress dialog shown next
							// is dismissed when the code 1 reply arrives.
							Thread payThread = new Thread(alipayRunnable);
							payThread.start();
							activity.progressDialog.show();
						}
					}
					else
					{
						String errmsg = ret.getString("errormsg");
						activity.showMessage(errmsg);
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				break;
			}
			case 1:
			{
				activity.progressDialog.dismiss();
				PayResult payResult = new PayResult((String) msg.obj);

				String resultStatus = payResult.resultStatus;
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000"))
				{
					// The route is taken from the starting intent's extras. For example, a
					// "Competition" extra equal to "Competition" opens EntryActivity, an
					// "OederDetails" extra equal to "OederDetails" opens MainActivity on tab "4",
					// and anything else opens PaymentSuccessfulActivity with the order type and
					// title.
					activity.competitionState = activity.getIntent().getStringExtra("Competition");
					activity.orderDetailsState = activity.getIntent().getStringExtra("OederDetails");
					if ("Competition".equals(activity.competitionState))
					{
						Intent intent = new Intent(activity, EntryActivity.class);
						activity.startActivity(intent);
					}
					else if ("OederDetails".equals(activity.orderDetailsState))
					{
						Intent intent = new Intent(activity, MainActivity.class);
						intent.putExtra("tab", "4");
						activity.startActivity(intent);
					}
					else
					{
						Intent intent = new Intent(activity, PaymentSuccessfulActivity.class);
						intent.putExtra("typeo", activity.orderType);
						intent.putExtra("titlep", activity.productTitle);
						activity.startActivity(intent);
					}
					// Finishing after startActivity lets the next screen replace this one instead
					// of returning to the paid order.
					activity.finish();
					Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// “8000”代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000"))
					{
						Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT)
								.show();
					}
					else
					{
						// 其他值就判断为支付失败
						Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT)
								.show();

					}
				}
				break;
			}
			case 2:
			{
				// Shows the boolean posted with what = 2, for example "检查结果为：true".
				Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
						.show();
				break;
			}
			default:
				break;
			}
		};
	};
