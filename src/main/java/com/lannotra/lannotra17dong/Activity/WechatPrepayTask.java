/*
 * Fetches a prepay reply from the server in the background and hands it to OnlineActivity.
 * doInBackground builds a GET request to the payment endpoint from the product name, price, order
 * number and tool, with 60-second timeouts, and returns the body or null. onPostExecute parses
 * that body as JSON and posts it to payHandler with what = 3001, where the reply's tool field
 * chooses WeChat or Alipay.
 */
package com.lannotra.lannotra17dong.Activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Message;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;

import java.io.IOException;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

	@SuppressLint("DefaultLocale")
	class WechatPrepayTask extends AsyncTask<String, Integer, String>
	{
		public WechatPrepayTask(OnlineActivity onlineActivity)
		{
			this.activity = onlineActivity;
		}

		@Override
		protected String doInBackground(String... arg0)
		{
			try
			{
				// Callers must pass exactly these four strings in this order; fewer throws an
				// index exception, which the outer catch swallows, so the task yields null.
				String product_name = arg0[0];
				String order_price = arg0[1];
				String order_no = arg0[2];
				String tool = arg0[3];

				HttpParams httpParameters = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, 60 * 1000);
				HttpConnectionParams.setSoTimeout(httpParameters, 60 * 1000);
				HttpClient httpClient = new DefaultHttpClient(httpParameters);
				// The price is sent in hundredths with no decimals: "12.5" times 100 gives 1250
				// under %.0f. Only the product name is URL-encoded; the tool and order number go
				// in as they are.
				String url = String.format("%s?tool=%s&plat=Android&order_no=%s&product_name=%s&order_price=%.0f",
						activity.getResources().getString(R.string.defaultServerAddress) + "/api/v2.0/payment/wechat",
						tool,
						order_no,
						URLEncoder.encode(product_name, "utf-8"),
						100f * Float.valueOf(order_price));
				HttpGet httpRequest = new HttpGet(url);
				httpRequest.setHeader("User-Agent", MainActivity.getUserAgent());
				try
				{
					ResponseHandler<String> responseHandler = new BasicResponseHandler();
					// BasicResponseHandler returns the body for statuses below 300 and throws for
					// others; that exception is caught below and the task returns null.
					return httpClient.execute(httpRequest,
							responseHandler);
				}
				catch (ClientProtocolException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			catch (Throwable e)
			{
			}
			// Reached after any failure, such as a non-numeric price rejected by Float.valueOf, so
			// onPostExecute receives null.
			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
			this.onWechatResult(result);
		}

		@Override
		protected void onPreExecute()
		{

		}

		@Override
		protected void onProgressUpdate(Integer... progress)
		{
			// Forwards to onProgress, which is empty; nothing in this task calls publishProgress.
			this.onProgress(progress);
		}

		private OnlineActivity activity;

		protected void onWechatResult(String result)
		{
			// 将预支付结果交给页面处理
			try
			{
				// A null or non-JSON result makes parsing throw, so the exception is printed and
				// no message is posted.
				JSONObject json = new JSONObject(result);

				Message msg = new Message();
				msg.what = 3001;
				msg.obj = json;
				activity.payHandler.sendMessage(msg);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}

		protected void onProgress(Integer... progress)
		{

		}
	}
