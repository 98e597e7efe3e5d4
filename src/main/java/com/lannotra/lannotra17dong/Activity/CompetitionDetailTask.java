/*
 * Fetches one competition's detail over HTTP GET in the background and hands the parsed result to
 * the starting activity on the main thread. doInBackground stores the product id on the shared
 * activity and returns the raw body, or null on cancellation or any failure. onPostExecute parses
 * that body and, when result is 1, posts the CompetitionDetail object to the activity's
 * detailHandler with what 1001.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

class CompetitionDetailTask extends AsyncTask<String, Integer, String> {

	private Context context;
	final StartinglActivity activity;
	public CompetitionDetailTask(StartinglActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	protected String doInBackground(String... params) {
		// 执行活动前必须设置参数
		// 参数一 服务器地址
		// 参数二 产品id
		try {
			String serverAddress = params[0];
			// The id is written onto the activity before the request is made, so it stays set even
			// if the request later fails.
			activity.productId = params[1];
			HttpParams httpParams = new BasicHttpParams();
			// Connect and read waits are each capped at 60000 ms, so a stalled server ends in an
			// IOException after about a minute and the task returns null.
			HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
			HttpConnectionParams.setSoTimeout(httpParams, 60000);
			HttpClient httpClient = new DefaultHttpClient(httpParams);

			String addressUrl = (serverAddress
					+ "/api/v2.0/competition/detail?PID=" + activity.productId);

			HttpGet httpGet = new HttpGet(addressUrl);
			httpGet.setHeader("User-Agent", MainActivity.getUserAgent());
			try {
				// 执行请求
				String response = httpClient.execute(
						httpGet,
						new BasicResponseHandler());
				// A body that arrives after cancellation is discarded and null is returned
				// instead.
				if (isCancelled()) {
					response = null;
				}
				return response;
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Throwable th) {
		}
		return null;
	}

	protected void onPreExecute() {
	}

	protected void onPostExecute(String s) {
		try {
			// A null body makes parsing throw, and the catch below only logs it, so neither the
			// handler message nor the toast appears.
			JSONObject jsonObj = new JSONObject(s);
			int result = jsonObj.getInt("result");
			if (result == 1) {
				JSONObject given = jsonObj.getJSONObject("CompetitionDetail");

				Message msg = new Message();
				msg.obj = given;
				msg.what = 1001;

				activity.detailHandler.sendMessage(msg);

			} else {
				Toast.makeText(context,context.getString(R.string.lianjias),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	protected void onProgressUpdate(Integer... progress) {

	}

}
