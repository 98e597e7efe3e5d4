/*
 * Exchanges a WeChat authorization code for an access token off the main thread. doInBackground
 * issues one GET and returns the response body or null; onPostExecute parses it on the main thread
 * and posts it as message 1001 to the activity's handler, which goes on to request the user
 * profile.
 */
package com.lannotra.lannotra17dong.wxapi;

import android.os.AsyncTask;
import android.os.Message;

import com.lannotra.lannotra17dong.MainActivity;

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

class AccessTokenTask extends AsyncTask<String, Integer, String> {
	final WXEntryActivity activity;
	
	public AccessTokenTask(WXEntryActivity activity) {
		this.activity = activity;
	}

	protected String fetchAccessToken(String... params) {
		String result = null;
		try {
			// Only the first parameter, the code, is read; with no arguments this throws, is
			// swallowed by the outer catch, and the task yields null.
			String code = params[0];
					
			HttpParams httpParameters = new BasicHttpParams();
			// Connect and read timeouts are each 60000 ms, one minute.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
			HttpConnectionParams.setSoTimeout(httpParameters, 60000);
			HttpClient client = new DefaultHttpClient(httpParameters);
			String formatString = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";
			String urlString = String.format(formatString, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code);
			HttpGet httpget = new HttpGet(urlString);
			httpget.setHeader("User-Agent",  MainActivity.getUserAgent());
			try {
				// BasicResponseHandler throws for a status of 300 or above, so an HTTP error also
				// ends as a null result.
				return client.execute(httpget, new BasicResponseHandler());
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Throwable t) {
		}

		return result;
	}

	protected void handleAccessTokenResult(String rlt) {
		try {
			// A null or non-JSON body fails here and is caught, so no message is posted and the
			// login flow stops at this step.
			JSONObject json = new JSONObject(rlt);
			
			Message msg = new Message();
			msg.what = 1001;
			msg.obj = json;
			activity.handler.sendMessage(msg);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void handleProgress(Integer... progress) {
	}

	@Override
	protected String doInBackground(String... params) {
		return this.fetchAccessToken(params);
	}

	@Override
	protected void onPostExecute(String result) {
		this.handleAccessTokenResult(result);
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		this.handleProgress(values);
	}
}
