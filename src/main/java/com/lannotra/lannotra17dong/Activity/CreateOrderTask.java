/*
 * Creates a pre-order on the server for ConfirmationActivity in the background and, on success,
 * stores the returned trade number on the activity. requestCreateOrder reads seventeen positional
 * strings, writes the traveller ids back into activity.travellerIds, sends a POST, and returns the
 * body or null. handleCreateOrderResult saves activity.orderId; when the price label shows a zero
 * or free price, it chains an OrderFinishTask to complete the order without payment. The progress
 * layout is shown in onPreExecute and hidden after the result only when showProgress is true.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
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

/**
 * Task to create an order.
 */
class CreateOrderTask extends AsyncTask {
	private Context context;
	private boolean showProgress;

	private String userId;
	private String productId;
	private String prepaidAmount;
	private String counts;
	private String fullPrice;
	private String sceneId;
	private String usedPoints;
	private String paymentStatus;
	private String contacts;
	private String contactsPhone;
	private String remarks;
	private String invoiceType;
	private String deliveryAddressId;
	private String invoiceHeader;
	private String orderNotes;

	/**
	 * Shared host: this task reads priceText, baseUrl and the progress views, and writes
	 * travellerIds and orderId on it.
	 */
	final ConfirmationActivity activity;
	
	public CreateOrderTask(ConfirmationActivity activity,
						   Context context, boolean showProgress) {
		this.activity = activity;
		this.context = context;
		this.showProgress = showProgress;
	}

	/**
	 * Index order: 0 URL, 1 user, 2 product, 3 prepaid, 4 counts, 5 full price, 6 scene, 7 points,
	 * 8 payment status, 9 contacts, 10 contact phone, 11 remarks, 12 invoice type, 13 address id,
	 * 14 invoice header, 15 traveller ids, 16 notes. A missing index, or a null contacts, phone or
	 * header passed to URLEncoder, ends in the catch with a null result.
	 */
	protected String requestCreateOrder(String... params) {
		try {
			String serviceUrl = params[0];
			userId = params[1];
			productId = params[2];
			prepaidAmount = params[3];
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
			// Written onto the activity, where FinalPriceTask later reads it for the deductibleTv
			// extra. Both null and the text "null" become an empty string.
			activity.travellerIds = params[15];

			if(activity.travellerIds == null || activity.travellerIds.equals("null"))
				activity.travellerIds = "";

			orderNotes = params[16];

			if(orderNotes == null || orderNotes.equals("null"))
				orderNotes = "";

			JSONObject object = new JSONObject();
			object.put("preorder_userid", userId);
			object.put("preorder_productid", productId);
			object.put("preorder_prepaid", prepaidAmount);
			object.put("preorder_counts", counts);
			object.put("preorder_fullprice", fullPrice);
			object.put("preorder_sceneid", sceneId);
			object.put("preorder_usedpoints", usedPoints);
			object.put("preorder_paymentstatus", paymentStatus);
			object.put("preorder_remarks", remarks);
			object.put("preorder_invoicetype", invoiceType);
			object.put("preorder_deliveryaddressid", deliveryAddressId);
			object.put("preorder_travellerids", activity.travellerIds);

			HttpParams httpParams = new BasicHttpParams();
			int timeoutConnection = 60000;
			HttpConnectionParams.setConnectionTimeout(httpParams,
					timeoutConnection);
			int timeoutSocket = 60000;
			HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
			HttpClient client = new DefaultHttpClient(httpParams);
			// Only contacts, phone, notes and invoice header go in the query, each URL-encoded;
			// the other fields are carried in the JSON.
			String httpUrl = serviceUrl
					+ "/api/v2.0/order/add?preorder_contacts="
					+ URLEncoder.encode(contacts, "utf-8")
					+ "&preorder_contactsphonenumber="
					+ URLEncoder.encode(contactsPhone, "utf-8")
					+ "&preorder_notes="
					+ URLEncoder.encode(orderNotes, "utf-8")
					+ "&preorder_invoiceheader="
					+ URLEncoder.encode(invoiceHeader, "utf-8");
			HttpPost httpPost = new HttpPost(httpUrl);
			HttpEntity entity = new ByteArrayEntity(object.toString().getBytes(
					"UTF8"));
			httpPost.setEntity(entity);
			// The JSON is also copied into a json header. The form entity set below replaces the
			// JSON body, which leaves this header carrying the order fields.
			httpPost.setHeader("json", object.toString());
			httpPost.setHeader("User-Agent", "Android");

			List<NameValuePair> nvps = new ArrayList<NameValuePair>(2);
			String xsrf = HashUtil.randomUuid();
			nvps.add(new BasicNameValuePair("xsrf", xsrf));
			nvps.add(new BasicNameValuePair("token", HashUtil.signKey(xsrf)));
			httpPost.setEntity(new UrlEncodedFormEntity(nvps));

			String line = client.execute(httpPost, new BasicResponseHandler());

			if (isCancelled())
				return null;

			return line;
		} catch (Throwable t) {
			t.printStackTrace();
			return null;
		}
	}

	protected void handleCreateOrderResult(String line) {
		try {
			JSONObject json = new JSONObject(line);
			int resultcode = json.getInt("result");
			if (resultcode == 1) {
				JSONObject orderinfo = json.getJSONObject("OrderInfo");
				// FinalPriceTask also passes activity.orderId on to OnlineActivity as the order_id
				// extra.
				activity.orderId = orderinfo.getString("preorder_outtradeno");

				// Check if no payment is required. If such, proceed to finishing the order.
				if(activity.priceText.getText().toString().equals("￥0.0") ||
						activity.priceText.getText().toString().equals("￥0") ||
						activity.priceText.getText().toString().equals("免费")) {
					// This follow-up runs without its own progress view. Because execute returns
					// at once, the hide step below still runs right after.
					OrderFinishTask orderFinishTask =
							new OrderFinishTask(activity, this.context, false);
					orderFinishTask.execute(new String[]{this.activity.baseUrl, this.activity.orderId});
				}
			} else {
				Toast toast = Toast.makeText(this.context, "创建订单失败", Toast.LENGTH_SHORT);
				toast.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A null or unparseable response, or a missing OrderInfo, lands here and shows the
			// same failure text as a result other than 1.
			Toast.makeText(this.context, "创建订单失败", Toast.LENGTH_SHORT).show();
		}

		if (showProgress) {
			activity.progressLayout.setVisibility(View.GONE);
			activity.loadingView.stopSpinning();
		}
	}

	protected void reportProgress(Integer... values) {
	}

	@Override
	protected Object doInBackground(Object... params) {
		return requestCreateOrder((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleCreateOrderResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		if (showProgress) {
			activity.progressLayout.setVisibility(View.VISIBLE);
			activity.loadingView.startSpinning();
		}
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		reportProgress((Integer[]) values);
	}
}
