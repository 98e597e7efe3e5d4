/*
 * Fetches the user's traveller list over HTTP in the background and puts the chosen traveller into
 * OrderActivity. onPreExecute shows the activity's loading spinner when showProgress is set.
 * doInBackground sends a GET and returns the raw body or null. onPostExecute parses the reply and
 * fills the activity's traveller fields and name text, then hides the spinner. The selected
 * position comes from the index saved by UserInfoHelper, and the activity's fields and views are
 * shared state written by this task.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

class TravellerListTask extends AsyncTask<String, Integer, String> {
	private Context context = null;
	private boolean showProgress = true;
	int selectedIndex = 0;
	final OrderActivity orderActivity;

	public TravellerListTask(OrderActivity orderActivity, Context context, boolean showProgress) {
		this.orderActivity = orderActivity;
		this.context = context;
		this.showProgress = showProgress;
	}

	protected String requestTravellerList(String... args) {
		String result = null;
		try{
			String host = args[0];
			// Stores the UID on the activity, which the request URL below relies on. args must
			// hold the host first and the UID second.
			orderActivity.uid = args[1];

			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 60000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			int timeoutSocket = 60000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			
			HttpClient httpclient = new DefaultHttpClient(httpParameters);
			// The UID is joined into the query string without encoding, so it has to be URL-safe
			// as given.
			String requestUrl = host+"/api/v2.0/user/traveller/list?UID=" + orderActivity.uid;
			HttpGet httpget = new HttpGet(requestUrl);
			httpget.setHeader("User-Agent", MainActivity.getUserAgent());
			try {
				String responseBody = httpclient.execute(httpget, new BasicResponseHandler());
				if(!isCancelled())
					result = responseBody;
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}catch(Throwable e){
			result = null;
		}
		return result;
	}

	protected void handleTravellerList(String response) {
		try {
			JSONObject responseObject = new JSONObject(response);
			int result = responseObject.getInt("result");
			if(result == 1){
				UserInfoHelper userInfoHelper = new UserInfoHelper(orderActivity.getApplicationContext());
				String selectIndex = userInfoHelper.getTravellerIndex();
				
				// An empty or missing saved index falls back to the first traveller. A non-numeric
				// value makes parseInt throw, which skips the rest of the parse.
				if(selectIndex == null || selectIndex.equals(""))
					selectedIndex = 0;
				else{
					selectedIndex = Integer.parseInt(selectIndex);
				}
				JSONArray travellers = responseObject.getJSONArray("AllUserTraveller");
				// Each pass reads the traveller at selectedIndex, not at i. An empty array leaves
				// the activity's fields unchanged, and an index past the end throws a
				// JSONException that the catch below logs.
				for(int i = 0; i<travellers.length(); i++){
					JSONObject traveller = travellers.getJSONObject(selectedIndex);
					orderActivity.travellerName = traveller.getString("usertraveller_name");
					orderActivity.travellerType = traveller.getString("usertraveller_type");
					orderActivity.travellerIdCardNo = traveller.getString("usertraveller_idcardno");
					orderActivity.travellerNameText.setText(orderActivity.travellerName);
				}
				

			}else{
				Toast.makeText(context, "链接失败", Toast.LENGTH_SHORT).show();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after both success and failure, so the spinner started in onPreExecute is always
		// stopped when showProgress is set.
		if(showProgress){
			orderActivity.loadingLayout.setVisibility(View.GONE);
			orderActivity.loadingView.stopSpinning();
		}
	}

	@Override
	protected void onPreExecute() {
		// Shows the loading overlay on the UI thread before the request starts, when showProgress
		// is set.
		if (showProgress) {
			orderActivity.loadingLayout.setVisibility(View.VISIBLE);
			orderActivity.loadingView.startSpinning();
		}
	}

	@Override
	protected String doInBackground(String... args) {
		String result = requestTravellerList(args);
		return result;
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		handleProgress(progress);
	}

	@Override
	protected void onPostExecute(String result) {
		handleTravellerList(result);
	}

	protected void handleProgress(Integer... progress) {
	}
}
