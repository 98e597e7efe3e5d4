/*
 * Loads the user's points in the background and shows them on the points screen. The background
 * step posts the user id with xsrf and token fields to the given address and returns the raw
 * reply, or null on failure or cancellation; the post step parses it on the UI thread, sets the
 * total and refills the activity's list.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lannotra.lannotra17dong.HashUtil;
import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.util.bean.Integral;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

class PersonalIntegralLoadTask extends AsyncTask {

	private String userId;
	
	final PersonalIntegralActivity activity;

	PersonalIntegralLoadTask(PersonalIntegralActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 获取积分
	 * 
	 * @param aobj
	 * @return String
	 */
	protected String fetchIntegrals(String aobj[]) {
		try {
			// Expects the server address at index 0 and the user id at index 1.
			String serverAddress = aobj[0];
			userId = aobj[1];
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("user_id", userId);

			BasicHttpParams params = new BasicHttpParams();
			// Both connect and read time out after 60 seconds.
			HttpConnectionParams.setConnectionTimeout(params, 60 * 1000);
			HttpConnectionParams.setSoTimeout(params, 60 * 1000);
			HttpClient httpclient = new DefaultHttpClient(params);

			HttpPost httpPost = new HttpPost(serverAddress);
			httpPost.setEntity(new ByteArrayEntity(jsonObject.toString()
					.getBytes("UTF8")));
			httpPost.setHeader("json", jsonObject.toString());
			httpPost.setHeader("User-Agent", MainActivity.getUserAgent());
			
			////加xsrf和token验证
			List nameValuePair = new ArrayList(2);
			String randomXsrf = HashUtil.randomUuid();
			nameValuePair.add(new BasicNameValuePair("xsrf", randomXsrf));
			nameValuePair.add(new BasicNameValuePair("token", HashUtil.signKey(randomXsrf)));
			// This form, with a fresh xsrf and a token signed from it, becomes the request body.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair));
			// BasicResponseHandler throws on a status of 300 or above, which the catch turns into
			// null.
			String result = httpclient.execute(httpPost,
					new BasicResponseHandler());
			if (!isCancelled())
				return result;

		} catch (Throwable t) {
			return null;
		}
		return null;
	}

	protected void applyIntegrals(String result) {
		String inte = null;
		Integral jifentuihuo = null;

		// Stops the pull-to-refresh indicator before parsing, so it ends even when parsing fails.
		activity.refreshListView.onRefreshComplete();

		try {
			JSONObject jsonObject = new JSONObject(result);

			String success = jsonObject.getString("result");
			// Only a result of "1" updates the screen; any other value shows a failure toast.
			if ("1".equals(success)) {
				inte = jsonObject.getString("UserPoints");
				// Drops the fractional part, e.g. "12.50" becomes "12"; an empty value displays as
				// 0.
				if (inte.contains(".")) {
					inte = inte.substring(0, inte.indexOf("."));
				}

				activity.pointsText.setText(TextUtils.isEmpty(inte) ? "0" : inte);

				JSONArray list = jsonObject.getJSONArray("UserPointsList");
				Gson gson = new Gson();
				List<Integral> jifens = new ArrayList<Integral>();
				if (list != null) {
					for (int i = 0; i < list.length(); i++) {
						jifentuihuo = gson.fromJson(list.getString(i),
								Integral.class);
						jifens.add(jifentuihuo);
					}
				}
				// Refills the activity's list in place and notifies the adapter to redraw.
				activity.integralList.clear();
				activity.integralList.addAll(jifens);
				activity.integralAdapter.notifyDataSetChanged();
			}

			else {
				Toast.makeText(activity.getApplicationContext(), "失败",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// A malformed response or missing key is only logged; the screen keeps its old data.
			e.printStackTrace();
		}

	}

	protected void handleProgress(Integer ainteger[]) {
	}

	@Override
	protected Object doInBackground(Object aobj[]) {
		return fetchIntegrals((String[]) aobj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		applyIntegrals((String) obj);
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected void onProgressUpdate(Object aobj[]) {
		handleProgress((Integer[]) aobj);
	}
}
