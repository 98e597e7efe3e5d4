/*
 * Renews a WeChat access token from a stored refresh token off the main thread. The background
 * step sends one GET to the refresh endpoint and returns the body or null; the main-thread step
 * parses it and posts message 1003, which the handler treats like a fresh token reply: it saves
 * the new refresh token and requests the user profile again.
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

class RefreshTokenTask extends AsyncTask<String, Integer, String> {
	final WXEntryActivity activity;
	
	public RefreshTokenTask(WXEntryActivity activity) {
		this.activity = activity;
	}

	protected String fetchRefreshToken(String... params) {
		String result = null;
		try {
			// The refresh token is the only parameter read, and String.format places it into the
			// query string unchanged.
			String refresh_token = params[0];
					
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
			HttpConnectionParams.setSoTimeout(httpParameters, 60000);
			HttpClient client = new DefaultHttpClient(httpParameters);
			String formatString = "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=%s&grant_type=refresh_token&refresh_token=%s";
			// Unlike the code exchange, this request carries only the app id and the token, with
			// no secret.
			String urlString = String.format(formatString, "YOUR_WECHAT_APP_ID", refresh_token);
			HttpGet httpget = new HttpGet(urlString);
			httpget.setHeader("User-Agent",  MainActivity.getUserAgent());
			try {
				// Any status of 300 or above makes the response handler throw; the exception is
				// printed and null is returned.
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

	protected void handleRefreshTokenResult(String rlt) {
		try {
			// A parse failure, including a null body, is caught, so no 1003 message is sent.
			JSONObject json = new JSONObject(rlt);
			
			Message msg = new Message();
			msg.what = 1003;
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
		return this.fetchRefreshToken(params);
	}

	@Override
	protected void onPostExecute(String result) {
		this.handleRefreshTokenResult(result);
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		this.handleProgress(values);
	}
}
