/*
 * Fetches the home-screen icon list in the background and, on the UI thread, appends each icon URL
 * to the static splashScreen.pendingAds before leaving the splash screen. The base address comes
 * from the first execute argument. Navigation sits in a finally block, so the app moves on to
 * FirstInstallActivity or MainActivity even when the request or parsing fails.
 */
package com.lannotra.lannotra17dong;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页图标列表加载
 * 
 * @see android.os.AsyncTask
 * 
 */
class IconListTask extends AsyncTask<String, Integer, String> {
	final splashScreen screen;
	private Context context;

	public IconListTask(splashScreen screen, Context context) {
		this.screen = screen;
		this.context = context;
	}

	protected void onPreExecute() {

	}

	@Override
	protected String doInBackground(String... params) {
		String featuredListResponse = fetchIconList(params);
		return featuredListResponse;
	}
	
	@Override
	protected void onProgressUpdate(Integer... progress) {
		reportProgress(progress);
	}
	
	@Override
	protected void onPostExecute(String featuredListResponse) {
		parseIconList(featuredListResponse);
	}

	protected String fetchIconList(String... params) {
		String serverAddress = null;
		StringBuilder getListBuilder = null;
		try {
			// params[0] must be the base address. Calling execute with no arguments throws here,
			// and the outer catch turns that into a null result.
			serverAddress = params[0];
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
			HttpConnectionParams.setSoTimeout(httpParameters, 60000);
			HttpClient client = new DefaultHttpClient(httpParameters);
			getListBuilder = new StringBuilder();
			getListBuilder.append(serverAddress);
			getListBuilder.append("/api/v2.0/index/icon/list");
			HttpGet get = new HttpGet(getListBuilder.toString());
			get.setHeader("User-Agent", MainActivity.getUserAgent());
			try {
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// An HTTP status of 300 or above makes BasicResponseHandler throw, and the method
				// then returns null.
				String getFeaturedListString = client.execute(get, responseHandler);
				// If the task has been cancelled, discard the response
				if (isCancelled()) {
					getFeaturedListString = null;
				}
				return getFeaturedListString;
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Throwable t) {
		}
		return null;
	}

	protected void parseIconList(String fetchIconsResponse) {
		try {
			JSONObject responseObject = new JSONObject(fetchIconsResponse);
			int result = responseObject.getInt("result");
			// Any result other than 1 shows a short toast with the lianjias string and adds no
			// URLs. A null or malformed response skips both and is only logged.
			if (result == 1) {
				JSONArray productList = responseObject.getJSONArray("AppIndexIconList");
				for (int i = 0; i < productList.length(); i++) {
					// Elements are read as strings in server order and appended to the end of
					// pendingAds, which is not cleared first.
					String imageurl = productList.getString(i);
					splashScreen.pendingAds.add(imageurl);
				}
			} else {
				Toast.makeText(context, context.getString(R.string.lianjias), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}finally{
			// 跳转
			Intent mainIntent = new Intent();
			// isFirstIn chooses the first-install screen over MainActivity. finish() then removes
			// the splash screen, so Back does not return to it.
			if (screen.isFirstIn) {
				mainIntent.setClass(screen, FirstInstallActivity.class);
			} else {
				mainIntent.setClass(screen, MainActivity.class);
			}
			screen.startActivity(mainIntent);
			screen.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			screen.finish();
		}
		
	}

	protected void reportProgress(Integer... progress) {
		
	}

}
