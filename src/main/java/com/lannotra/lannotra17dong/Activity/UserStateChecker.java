/*
 * Sends the user's ID, password and device token as JSON in a background POST to the cloud's user
 * checkstate endpoint, then parses the reply on the UI thread and stores the returned user
 * details. doInBackground hands its arguments to checkState, which also records the cloud base URL
 * on the activity. onPostExecute passes the reply string to saveUserInfo; that string is null
 * after any failure or cancellation. The execute arguments must come in this order: cloud URL,
 * UID, password, device token.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.lannotra.lannotra17dong.HashUtil;
import com.lannotra.lannotra17dong.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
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

class UserStateChecker extends AsyncTask<String, Integer, String> {

	
	/**
	 * Filled from the execute arguments in checkState and kept for the life of the task.
	 */
	private String password;
	private String deviceToken;
	private String uid;
	/**
	 * Target of the results: its cloudUrl, vendorPhoneNumber and preferences are written by this
	 * task.
	 */
	final WeekendAvtivity activity;

	@Override
	protected String doInBackground(String... params) {
		return checkState(params);
	}

	@Override
	protected void onPostExecute(String result) {
		saveUserInfo(result);
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		reportProgress(values);
	}

	public UserStateChecker(WeekendAvtivity activity,
			Context context) {
		this.activity = activity;
	}

	/**
	 * Needs at least four params; fewer throws ArrayIndexOutOfBoundsException, which the catch-all
	 * below turns into a null result.
	 */
	protected String checkState(String... params) {
		try {
			String cloud = params[0];
			this.uid = params[1];
			this.password = params[2];
			this.deviceToken = params[3];

			String encryptedPassword = this.password;
			// Set before any network call, so the activity holds the cloud URL even when the
			// request then fails.
			activity.cloudUrl = cloud;

			JSONObject json = new JSONObject();

			json.put("UID", this.uid);
			json.put("UserPassword", encryptedPassword);
			json.put("DeviceToken", this.deviceToken);

			// 获取数据
			HttpParams httpParameters = new BasicHttpParams();
			// Connect and read timeouts are both 60000 ms, so a stalled server can hold the task
			// for up to a minute in each phase.
			int timeoutConnection = 60000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			int timeoutSocket = 60000;
			HttpConnectionParams
					.setSoTimeout(httpParameters, timeoutSocket);
			HttpClient httpclient = new DefaultHttpClient(httpParameters);
			String URL = cloud + "/api/v2.0/user/checkstate";
			HttpPost httpPost = new HttpPost(URL);

			httpPost.setEntity(new ByteArrayEntity(json.toString().getBytes(
					"UTF8")));

			httpPost.setHeader("json", json.toString());
			httpPost.setHeader("User-Agent", MainActivity.getUserAgent());
			List<NameValuePair> postParameters = new ArrayList<NameValuePair>(2);
			// A new random value for each request, sent as form field "xsrf" alongside its
			// HashUtil.signKey result as "token".
			String xsrf = HashUtil.randomUuid();
			postParameters.add(new BasicNameValuePair("xsrf", xsrf));
			postParameters.add(new BasicNameValuePair("token", HashUtil
					.signKey(xsrf)));
			httpPost.setEntity(new UrlEncodedFormEntity(postParameters));

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			// BasicResponseHandler returns the body only for 2xx statuses and throws otherwise, so
			// the catch below maps that throw to null.
			String response = httpclient.execute(httpPost, responseHandler);

			// A reply that arrives after cancel is dropped.
			if (isCancelled()) {
				response = null;
			}
			return response;
		} catch (Throwable e) {
		}
		return null;
	}

	/**
	 * A null or non-JSON response throws inside the try and is only printed. Only "result" == 1
	 * changes any state. All four UserInfo strings are read before anything is saved, so a missing
	 * key stops the method with nothing written.
	 */
	protected void saveUserInfo(String response) {

		try {
			JSONObject JSONResponse = new JSONObject(response);
			int collecResult = JSONResponse.getInt("result");
			if (collecResult == 1) {
				JSONObject userInfo = JSONResponse.getJSONObject("UserInfo");
				String UID = userInfo.getString("user_id");
				String name = userInfo.getString("user_name");
				String points = userInfo.getString("user_points");
				activity.vendorPhoneNumber = userInfo.getString("user_vendorphonenumber");

				SharedPreferences.Editor editor = activity.preferences.edit();
				editor.putString("UID", UID);
				editor.putString("user_name", name);
				editor.putString("user_points", points);
				// commit writes synchronously on the UI thread and returns once the values are
				// stored.
				editor.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void reportProgress(Integer... values) {
	}
}
