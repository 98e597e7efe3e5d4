/*
 * Marks a created order as finished on the server and, on success, opens PaymentSuccessfulActivity
 * from ConfirmationActivity. requestFinishOrder takes the service URL and the trade number, POSTs
 * them, and returns the body or null. handleFinishResult then shows success or the server's error
 * message. The constructor writes the context into activity.context, and the request writes the
 * URL into activity.baseUrl, so both values stay on the shared activity.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.HashUtil;
import com.lannotra.lannotra17dong.MainActivity;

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
 * Task to complete an order.
 */
class OrderFinishTask extends AsyncTask {
	private String outTradeNo;
	private boolean showProgress;

	final ConfirmationActivity activity;

	/**
	 * Stores the context on the activity, not on this task, replacing whatever context the
	 * activity held; the toasts below read it back from activity.context.
	 */
	public OrderFinishTask(ConfirmationActivity activity, Context context,
						   boolean showProgress) {
		this.activity = activity;
		this.activity.context = context;
		this.showProgress = showProgress;
	}

	protected String requestFinishOrder(String... params) {
		try {
			String serviceUrl = params[0];
			this.outTradeNo = params[1];

			// Overwrites the activity's baseUrl with the URL this task was run with.
			this.activity.baseUrl = serviceUrl;

			JSONObject object = new JSONObject();
			object.put("OutTradeNO", this.outTradeNo);

			HttpParams httpParams = new BasicHttpParams();
			int timeoutConnection = 60000;
			HttpConnectionParams.setConnectionTimeout(httpParams,
					timeoutConnection);
			int timeoutSocket = 60000;
			HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
			HttpClient client = new DefaultHttpClient(httpParams);
			String httpUrl = serviceUrl + "/api/v2.0/order/finish";
			HttpPost httpPost = new HttpPost(httpUrl);
			HttpEntity entity = new ByteArrayEntity(object.toString().getBytes(
					"UTF8"));
			httpPost.setEntity(entity);
			// The form entity set below replaces this body, so the trade number reaches the server
			// only through this json header.
			httpPost.setHeader("json", object.toString());

			httpPost.setHeader("User-Agent", MainActivity.getUserAgent());

			List<NameValuePair> nvps = new ArrayList<NameValuePair>(2);
			String xsrf = HashUtil.randomUuid();
			nvps.add(new BasicNameValuePair("xsrf", xsrf));
			nvps.add(new BasicNameValuePair("token", HashUtil.signKey(xsrf)));
			httpPost.setEntity(new UrlEncodedFormEntity(nvps));

			String line = client.execute(httpPost, new BasicResponseHandler());

			// A task cancelled while the request was running discards the body, so
			// handleFinishResult receives null.
			if (isCancelled())
				return null;

			return line;
		} catch (Throwable t) {
			return null;
		}
	}

	protected void handleFinishResult(String line) {
		Intent orderintent;

		try {
			JSONObject json = new JSONObject(line);
			int resultcode = json.getInt("result");
			// A result of 1 opens the success screen with typeo and titlep from the activity. A
			// result of 0 shows errormsg, or a default failure text. Any other code, or a null or
			// malformed response, shows nothing.
			if (resultcode == 1) {
				orderintent = new Intent(activity, PaymentSuccessfulActivity.class);
				orderintent.putExtra("typeo", activity.orderType);
				orderintent.putExtra("titlep", activity.productTitle);
				activity.startActivity(orderintent);
				activity.finish();

				Toast.makeText(this.activity.context, "购买成功", Toast.LENGTH_SHORT).show();
			} else if (resultcode == 0) {
				String msg;
				if (json.has("errormsg")) {
					msg = json.getString("errormsg");
				} else {
					msg = "购买失败";
				}

				Toast.makeText(this.activity.context, msg, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs after every branch above, including the catch, so the spinner always stops when it
		// was shown.
		if (this.showProgress) {
			activity.progressLayout.setVisibility(View.GONE);
			activity.loadingView.stopSpinning();
		}
	}

	protected void reportProgress(Integer... values) {
	}

	@Override
	protected Object doInBackground(Object... params) {
		return requestFinishOrder((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleFinishResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		if (this.showProgress) {
			this.activity.progressLayout.setVisibility(View.VISIBLE);
			this.activity.loadingView.startSpinning();
		}
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		reportProgress((Integer[]) values);
	}
}
