/*
 * Creates an order on the server and, on success, starts the registration step. doInBackground
 * expects fifteen positional strings, with the server address first. It packs most of them into a
 * JSON object, puts the contact name, phone and invoice header URL-encoded into the query, and
 * POSTs. onPostExecute copies the new order's id and trade number into the shared activity before
 * launching CompetitionRegisterTask. Any failure ends in a short failure toast.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.lannotra.lannotra17dong.HashUtil;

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

class OrderAddTask extends AsyncTask<String, Integer, String> {

	final StartinglActivity activity;
	public OrderAddTask(StartinglActivity activity, Context context, boolean silent) {
		super();
		this.activity = activity;

		this.context = context;
		this.silent = silent;
	}
	private Context context;
	private boolean silent;
	/**
	 * Filled from params in doInBackground and read only there.
	 */
	private String userId, productId, prepaid, counts, fullPrice, sceneId,
			usedPoints, paymentStatus, remarks, invoiceType, deliveryAddressId,
			contacts, contactsPhone, invoiceHeader;

	protected String doInBackground(String... params) {
		String response = null;
		try {

			// Index map: 0 server, 1 user, 2 product, 3 prepaid, 4 counts, 5 full price, 6 scene,
			// 7 used points, 8 payment status, 9 contacts, 10 phone, 11 remarks, 12 invoice type,
			// 13 delivery address, 14 invoice header. Fewer than fifteen entries throws here,
			// which is caught below as a null response.
			String serverAddress = params[0];
			userId = params[1];
			productId = params[2];
			prepaid = params[3];
			counts = params[4];
			fullPrice = params[5];
			sceneId = params[6];
			usedPoints = params[7];
			paymentStatus = params[8];
			contacts = params[9];
			contactsPhone = params[10];
			remarks = params[11];
			invoiceType = params[12];
			deliveryAddressId = params[13];
			invoiceHeader = params[14];

			// Contacts, phone and invoice header are not put in this object; they travel in the
			// URL query instead.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("preorder_userid", userId);
			jsonObject.put("preorder_productid", productId);
			jsonObject.put("preorder_prepaid", prepaid);
			jsonObject.put("preorder_counts", counts);
			jsonObject.put("preorder_fullprice", fullPrice);
			jsonObject.put("preorder_sceneid", sceneId);
			jsonObject.put("preorder_usedpoints", usedPoints);
			jsonObject.put("preorder_paymentstatus", paymentStatus);
			jsonObject.put("preorder_remarks", remarks);
			jsonObject.put("preorder_invoicetype", invoiceType);
			jsonObject.put("preorder_deliveryaddressid", deliveryAddressId);

			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
			HttpConnectionParams.setSoTimeout(httpParams, 60000);
			HttpClient httpClient = new DefaultHttpClient(httpParams);
			// URLEncoder turns spaces into plus signs and non-ASCII characters into UTF-8 percent
			// escapes, so a space in the contact name arrives as "+". A null value throws here,
			// and the task then returns null.
			String addressUrl = (serverAddress
					+ "/api/v2.0/order/add?preorder_contacts=" + URLEncoder.encode(contacts,"utf-8")
					+ "&preorder_contactsphonenumber=" + URLEncoder.encode(contactsPhone,"utf-8")
					+ "&preorder_invoiceheader=" + URLEncoder.encode(invoiceHeader,"utf-8"));
			HttpPost httpPost = new HttpPost(addressUrl);

			HttpEntity httpEntity = new ByteArrayEntity(jsonObject.toString()
					.getBytes("UTF8"));
			httpPost.setEntity(httpEntity);
			httpPost.setHeader("json", jsonObject.toString());
			httpPost.setHeader("User-Agent", "Android");
			List<NameValuePair> params2 = new ArrayList<NameValuePair>(2);
			// A fresh random key is made for each request and paired with its signature from
			// HashUtil.signKey, so every order post carries a new xsrf/token pair.
			String key = HashUtil.randomUuid();
			params2.add(new BasicNameValuePair("xsrf", key));
			params2.add(new BasicNameValuePair("token", HashUtil.signKey(key)));
			HttpEntity entity = new UrlEncodedFormEntity(params2);
			// setEntity keeps only the last entity, so the body sent is this xsrf/token form,
			// while the order JSON reaches the server through the json header set above.
			httpPost.setEntity(entity);

			// 执行请求
			response = httpClient.execute(httpPost, new BasicResponseHandler());
			Log.d("ORDERAPP", "order add responseBody: " + response);

		} catch (Throwable th) {
			// Every failure collapses into a null response: missing params, encoding errors, and
			// statuses of 300 or above, which BasicResponseHandler rejects by throwing.
			response = null;
		}
		return response;
	}

	protected void onPreExecute() {
	}

	protected void onPostExecute(String result) {
		try {
			// A null result makes this throw, which lands in the catch that shows the same failure
			// toast as a status other than 1.
			JSONObject resultObject = new JSONObject(result);	
			int status = resultObject.getInt("result");
			if (status == 1) {
				JSONObject orderObject = resultObject.getJSONObject("OrderInfo");
				activity.preorderId = orderObject.getString("preorder_id");
				activity.outTradeNo = orderObject.getString("preorder_outtradeno");

				// Started only after preorderId and outTradeNo are assigned, so both fields are in
				// place before it runs.
				new CompetitionRegisterTask(activity).execute();

			}else {
				Toast.makeText(context, "创建订单失败", Toast.LENGTH_SHORT).show();
			}
			// Logged for both branches, but not reached when parsing or field lookup throws.
			Log.d("ORDERAPP", "Step2: order status: " + status);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "创建订单失败", Toast.LENGTH_SHORT).show();
		}

	}

	protected void onProgressUpdate(Integer... progress) {
	}
}
