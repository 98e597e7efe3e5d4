/*
 * Turns a location into a street address for the map activity. doInBackground sends the given
 * location to the map web service's geocoder with 60-second timeouts. onPostExecute stores and
 * shows the returned address, or shows a toast when the service reports an error.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;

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
import org.json.JSONObject;

class ReverseGeocodeTask extends AsyncTask <String,Integer,String> {

	final TencentMapAvtivity activity;
	private Context context;

	public ReverseGeocodeTask(TencentMapAvtivity activity, Context mContext) {
		this.activity = activity;
		this.context = mContext;
	}
	protected void onPreExecute() {
		}

	@Override
	protected String doInBackground(String... params) {
		String responseBody = null;
		try {
			String geo = params[0];
			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 60000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			int timeoutSocket = 60000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			// The client gets the params object above, so the 60000 ms timeouts set there apply.
			HttpClient httpClient = new DefaultHttpClient(httpParameters);
	    	// The location string from params[0] is appended to the query without encoding.
	    	String url = "http://apis.map.qq.com/ws/geocoder/v1?key=YOUR_MAP_KEY&location=" + geo;
			HttpGet httpGet = new HttpGet(url);
			httpGet.setHeader("User-Agent", MainActivity.getUserAgent());
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			
			try {
				responseBody = httpClient.execute(httpGet, responseHandler);    	            
	        } catch (ClientProtocolException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
			// A cancelled task returns null even when the request finished, so its reply is never
			// parsed.
			if (isCancelled()) responseBody = null;
		} catch (Throwable t) {
		}
		return responseBody;
		
	}

	protected void onProgressUpdate(Integer... progress) {

	}
	@Override
	protected void onPostExecute(String responseBody) {
		try {
			// A null body from a failed or cancelled request makes this constructor throw, which
			// the catch below prints.
			JSONObject rootJson = new JSONObject(responseBody);
			int status = rootJson.getInt("status");
			
			// Status 0 is the success code; any other status shows the lianjias string resource as
			// a toast.
			if (status == 0) {
				JSONObject result = rootJson.getJSONObject("result");
				// The address is kept on the activity as well as passed to showAddress.
				activity.address = result.getString("address");
				activity.showAddress(activity.address);
			} else {
				Toast.makeText(context,
						context.getString(R.string.lianjias), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
}
