/*
 * Fetches the starting activity's product detail and resets its price display. doInBackground
 * takes the server base address and runs a GET for the activity's product id with the app user
 * agent and 60-second timeouts. It returns the body, or null on failure. onPostExecute stores the
 * detail object on the activity and shows the unit price as the final price.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;

import com.lannotra.lannotra17dong.MainActivity;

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

class ProductDetailTask extends AsyncTask <String,Integer,String> {

	final StartinglActivity activity;

	public ProductDetailTask(StartinglActivity activity, Context mContext, boolean isWifiRequired) {
		this.activity = activity;
	}

	protected void onPreExecute() {
		}

	@Override
	protected String doInBackground(String... params) {
		String responseBody = null;
		try {
			String serverAddress = params[0];
			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 60000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			int timeoutSocket = 60000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			// The client gets the params object above, so the 60000 ms timeouts set there
			// apply to this request.
			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			// The product id comes from the activity, not from params; params[0] supplies only the
			// server base address.
			String url = serverAddress + "/api/v2.0/product/searchdetail?pid="+activity.productId;
			HttpGet httpGet = new HttpGet(url);
			httpGet.setHeader("User-Agent", MainActivity.getUserAgent());
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			
			// Transport failures are printed and leave the body null, and the outer catch swallows
			// any other Throwable, so failures reach onPostExecute as null.
			try {
				responseBody = httpClient.execute(httpGet, responseHandler);    	            
	        } catch (ClientProtocolException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
		} catch (Throwable t) {
		}
		return responseBody;
	}

	protected void onProgressUpdate(Integer... progress) {

	}
	@Override
	protected void onPostExecute(String responseBody) {
		try {
			JSONObject rootJson = new JSONObject(responseBody);
			int result = rootJson.getInt("result");
			// Only result 1 updates the activity; a null or unparsable body throws at the
			// constructor above, so the catch runs with nothing changed.
			if (result == 1) {
				activity.productDetail = rootJson.getJSONObject("SearchedProductDetail");
				activity.priceCounter.editText.getText().toString().trim();
				// The final price resets to the unit price as formatted by String.valueOf(double);
				// e.g. unitPrice "12" becomes "12.0" and shows as ￥12.0.
				double price = Double.valueOf(activity.unitPrice);
				activity.finalPrice = String.valueOf(price);
				StartinglActivity.priceText.setText("￥" + activity.finalPrice);
			
				activity.priceCounter.setPrice(Float.parseFloat(activity.unitPrice)+"");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
}
