/*
 * Sends a new delivery address to the server on a background thread, then updates
 * DeliveryAddressActivity on the UI thread. The caller passes six strings to execute.
 * requestAddAddress builds a POST request and returns the response body, or null on failure.
 * handleAddAddressResult parses the JSON result code, re-enables the activity's save button, and
 * either opens AddressActivity or shows a failure toast. When showProgress is true, onPreExecute
 * shows the activity's progress layout and spinner, and the result handler hides them again.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.HashUtil;
import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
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

/**
 * Task to add a delivery address.
 * */
class AddAddressTask extends AsyncTask {
	private Context context;
	private boolean showProgress;

	private String userId;
	private String addressName;
	private String phoneNumber;
	private String addressDetail;
	private String zipCode;

	/**
	 * Host screen whose saveButton, progressLayout and loadingView this task changes; it touches
	 * them only from onPreExecute and onPostExecute, which run on the UI thread.
	 */
	final DeliveryAddressActivity activity;

	public AddAddressTask(DeliveryAddressActivity activity, Context context, boolean showProgress) {
		this.activity = activity;
		this.context = context;
		this.showProgress = showProgress;
	}

	/**
	 * Expects params in the order: service URL, user id, address name, phone, address detail, zip
	 * code. Fewer than six throws inside the try. Any failure, a cancelled task, or a status of
	 * 300 or above (which BasicResponseHandler turns into an exception) returns null.
	 */
	protected String requestAddAddress(String... params) {
		try {
			String serviceUrl = params[0];
			this.userId = params[1];
			this.addressName = params[2];
			this.phoneNumber = params[3];
			this.addressDetail = params[4];
			this.zipCode = params[5];

			JSONObject object = new JSONObject();
			object.put("UID", this.userId);
			object.put("AddressName", this.addressName);
			object.put("AddressPhonenumber", this.phoneNumber);
			object.put("AddressDetail", this.addressDetail);
			object.put("AddressZipcode", this.zipCode);

			HttpParams httpParams = new BasicHttpParams();
			// The connect timeout and the read timeout are both 60000 ms, so an unresponsive
			// server can hold the task for up to a minute in each phase.
			int timeoutConnection = 60000;
			HttpConnectionParams.setConnectionTimeout(httpParams,
					timeoutConnection);
			int timeoutSocket = 60000;
			HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
			HttpClient client = new DefaultHttpClient(httpParams);
			// Only the name, phone and detail are URL-encoded. The id and zip code go into the
			// query as given.
			String httpUrl = serviceUrl + "/api/v2.0/user/address/add?UID="
					+ this.userId
					+ "&AddressName="
					+ URLEncoder.encode(this.addressName, "utf-8")
					+ "&AddressPhonenumber="
					+ URLEncoder.encode(this.phoneNumber, "utf-8")
					+ "&AddressDetail="
					+ URLEncoder.encode(this.addressDetail, "utf-8")
					+ "&AddressZipcode=" + this.zipCode;
			HttpPost httpPost = new HttpPost(httpUrl);
			HttpEntity entity = new ByteArrayEntity(object.toString().getBytes(
					"UTF8"));
			httpPost.setEntity(entity);
			httpPost.setHeader("User-Agent", MainActivity.getUserAgent());

			List<NameValuePair> nvps = new ArrayList<NameValuePair>(2);
			String xsrf = HashUtil.randomUuid();
			nvps.add(new BasicNameValuePair("xsrf", xsrf));
			nvps.add(new BasicNameValuePair("token", HashUtil.signKey(xsrf)));
			// This form entity replaces the JSON entity set above, so the body sent holds only the
			// xsrf value and its HashUtil.signKey token. The address fields reach the server
			// through the query string.
			httpPost.setEntity(new UrlEncodedFormEntity(nvps));

			String line = client.execute(httpPost, new BasicResponseHandler());

			if (isCancelled())
				return null;

			return line;
		} catch (Throwable t) {
			return null;
		}
	}

	protected void handleAddAddressResult(String line) {
		try {
			// Runs before parsing, so the button disabled by SaveAddressClickListener comes back
			// even when line is null or not valid JSON.
			this.activity.saveButton.setEnabled(true);
			JSONObject json = new JSONObject(line);
			int resultcode = json.getInt("result");

			// Only a result of 1 counts as success; any other code shows R.string.addn, and a
			// parse failure shows no toast at all.
			if (resultcode == 1) {
				Intent intent = new Intent(activity, AddressActivity.class);
				activity.startActivity(intent);
				activity.finish();
				Toast.makeText(this.context, this.context.getString(R.string.addy), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this.context, this.context.getString(R.string.addn), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs whatever the outcome above, so the spinner started in onPreExecute is always
		// stopped.
		if (this.showProgress) {
			this.activity.progressLayout.setVisibility(View.GONE);
			this.activity.loadingView.stopSpinning();
		}
	}

	protected void reportProgress(Integer... values) {
	}

	@Override
	protected Object doInBackground(Object... params) {
		return requestAddAddress((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleAddAddressResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		if (showProgress) {
			this.activity.progressLayout.setVisibility(View.VISIBLE);
			this.activity.loadingView.startSpinning();
		}
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		reportProgress((Integer[]) values);
	}
}
