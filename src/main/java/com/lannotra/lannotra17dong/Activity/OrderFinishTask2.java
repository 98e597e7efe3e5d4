/*
 * Background task that reports an order as finished to the server and reacts to the JSON reply.
 * doInBackground posts to the order-finish endpoint with a random xsrf value and its signed token,
 * then returns the response body, or null on any failure or cancellation. On the main thread,
 * onPostExecute opens EntryActivity and finishes the starting activity when result is 1, or shows
 * an error toast when it is 0. The constructor also writes the given context onto the activity,
 * and the error toast uses it.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.HashUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

class OrderFinishTask2 extends AsyncTask<String, Integer, String> {

	final StartinglActivity activity;
	public OrderFinishTask2(StartinglActivity activity, Context context, boolean silent) {
		super();
		this.activity = activity;

		activity.context = context;
		this.silent = silent;
	}

	private String outTradeNo;
	boolean silent;

	/**
	 * Passing fewer than two params throws inside the try, so the task returns null.
	 */
	protected String doInBackground(String... params) {
		// 执行活动前必须设置参数
		// 参数一 服务器地址
		// 参数二 订单号
		
		
		try {

			String serverAddress = params[0];
			outTradeNo = params[1];
			activity.serverAddress = serverAddress;
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("OutTradeNO", outTradeNo);

			HttpParams httpParams = new BasicHttpParams();
			// The connect and read timeouts are each 60000 ms, which is one minute.
			HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
			HttpConnectionParams.setSoTimeout(httpParams, 60000);
			HttpClient httpClient = new DefaultHttpClient(httpParams);
			String addressUrl = (serverAddress + "/api/v2.0/order/finish");
			HttpPost httpPost = new HttpPost(addressUrl);
			HttpEntity httpEntity = new ByteArrayEntity(jsonObject.toString()
					.getBytes("UTF8"));
			httpPost.setEntity(httpEntity);
			httpPost.setHeader("json", jsonObject.toString());
			httpPost.setHeader("User-Agent", MainActivity.getUserAgent());
			List<NameValuePair> params2 = new ArrayList<NameValuePair>(2);
			// A new random key is made for each request, and the token is its signature, so the
			// pair differs on every call.
			String key = HashUtil.randomUuid();
			params2.add(new BasicNameValuePair("xsrf", key));
			params2.add(new BasicNameValuePair("token", HashUtil.signKey(key)));
			HttpEntity entity = new UrlEncodedFormEntity(params2);
			httpPost.setEntity(entity);


			// 执行请求
			String response = httpClient.execute(
					httpPost,
					new BasicResponseHandler());
			// A cancelled task returns null even when the request itself succeeded.
			if (isCancelled()) {
				response = null;
			}
			return response;
		} catch (Throwable th) {
			return null;
		}
	}

	protected void onPreExecute() {
	}

	protected void onPostExecute(String result) {
		try {
			// A null result makes this constructor throw, so a failed request ends in the catch
			// and shows no toast.
			JSONObject resultObject = new JSONObject(result);

			int status = resultObject.getInt("result");
			// Status values other than 1 and 0 fall through and show nothing.
			if (status == 1) {
				Intent finishIntent = new Intent(activity,
						EntryActivity.class);
				activity.startActivity(finishIntent);
				activity.finish();
			}else if (status == 0) {
				String errormsg;
				if(resultObject.has("errormsg")){
					errormsg = resultObject.getString("errormsg");
				}else{
					// This default message is used only when the server sends no errormsg.
					errormsg = "购买失败";
				}
				Toast.makeText(activity.context, errormsg, Toast.LENGTH_SHORT)
				.show();
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected void onProgressUpdate(Integer... progress) {
	}
}
