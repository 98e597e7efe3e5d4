/*
 * Fetches the WeChat user profile for an access token and openid in the background and posts the
 * parsed JSON to the activity's handler as message 1002, which either opens registration with it
 * or falls back to a token refresh.
 */
package com.lannotra.lannotra17dong.wxapi;

import android.os.AsyncTask;
import android.os.Message;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

class UserInfoTask extends AsyncTask<String, Integer, String> {
	final WXEntryActivity activity;
	
	public UserInfoTask(WXEntryActivity activity) {
		this.activity = activity;
	}

	protected String fetchUserInfoData(String... params) {
		String result = null;
		try {
			String access_token = params[0];
			// Callers pass exactly two parameters, token then openid; fewer makes the indexing
			// throw and the result null.
			String openid = params[1];
					
			String urlpath = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid + "&lang=zh_CN";
			
			URL url = new URL(urlpath);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			InputStream in = conn.getInputStream();
			InputStreamReader reader = new InputStreamReader(in, "UTF-8");
			// Only the first line of the body is kept; an empty body makes readLine return null,
			// toString then throws, and the catch below turns that into a null result.
			result = new BufferedReader(reader).readLine().toString();
			in.close();
			conn.disconnect();
		} catch (Throwable t) {
			result = null;
		}

		return result;
	}

	protected void handleUserInfoResult(String rlt) {
		try {
			JSONObject json = new JSONObject(rlt);
			
			Message msg = new Message();
			msg.what = 1002;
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
		return this.fetchUserInfoData(params);
	}

	@Override
	protected void onPostExecute(String result) {
		this.handleUserInfoResult(result);
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		this.handleProgress(values);
	}
}
