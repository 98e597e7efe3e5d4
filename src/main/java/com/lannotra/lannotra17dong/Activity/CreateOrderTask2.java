/*
 * Creates an order on the server in the background and, on success, starts payment through the
 * owning OnlineActivity. doInBackground copies seventeen positional string arguments into fields.
 * Most of them go into a JSON object sent as a request header, while contact, phone, notes and
 * invoice header go into the URL query, and an xsrf/token form body is added before the POST.
 * onPostExecute hands the raw response to onOrderResult, which stores the trade number on the
 * activity and calls its Alipay or WeChat method. When showProgress is set, onPreExecute shows the
 * activity's loading spinner and onOrderResult hides it.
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

	class CreateOrderTask2 extends AsyncTask<String, Integer, String>
	{
		/**
		 * The owning screen; this task reads and writes its travellerIds, outTradeNo, payType and
		 * loading views directly.
		 */
		final OnlineActivity activity;

		public CreateOrderTask2(OnlineActivity onlineActivity, Context context, boolean showProgress)
		{
			this.activity = onlineActivity;
			this.context = context;
			this.showProgress = showProgress;
		}

		private String counts;
		private String remarks;
		private String sceneId;
		private boolean showProgress;

		@Override
		protected String doInBackground(String... arg0)
		{
			// Any failure, such as a missing argument index or a null value reaching URLEncoder,
			// ends in the catch below and yields null.
			try
			{
				// Arguments are positional: 0 is the server base URL and 1–16 fill the order
				// fields in this exact order, so callers must pass all seventeen.
				String url = arg0[0];
				userId = arg0[1];
				productId = arg0[2];
				prepaid = arg0[3];
				counts = arg0[4];
				fullPrice = arg0[5];
				sceneId = arg0[6];
				usedPoints = arg0[7];
				paymentStatus = arg0[8];
				contacts = arg0[9];
				contactsPhone = arg0[10];
				remarks = arg0[11];
				invoiceType = arg0[12];
				deliveryAddressId = arg0[13];
				invoiceHeader = arg0[14];
				activity.travellerIds = arg0[15];
				// The literal text "null" is treated like a real null, so an unset traveller list
				// is sent as an empty string.
				if ((activity.travellerIds == null) || (activity.travellerIds.equals("null")))
				{
					activity.travellerIds = "";
				}
				notes = arg0[16];
				// Notes get the same treatment because they are URL-encoded below, where a null
				// would throw.
				if ((notes == null) || (notes.equals("null")))
				{
					notes = "";
				}
				JSONObject json = new JSONObject();
				json.put("preorder_userid", userId);
				json.put("preorder_productid", productId);
				json.put("preorder_prepaid", prepaid);
				json.put("preorder_counts", counts);
				json.put("preorder_fullprice", fullPrice);
				json.put("preorder_sceneid", sceneId);
				json.put("preorder_usedpoints", usedPoints);
				json.put("preorder_paymentstatus", paymentStatus);
				json.put("preorder_remarks", remarks);
				json.put("preorder_invoicetype", invoiceType);
				json.put("preorder_deliveryaddressid", deliveryAddressId);
				json.put("preorder_travellerids", activity.travellerIds);

				HttpParams httpParameters = new BasicHttpParams();
				// Both connecting and waiting for data time out after 60 seconds (60 * 1000 ms).
				HttpConnectionParams.setConnectionTimeout(httpParameters, 60 * 1000);
				HttpConnectionParams.setSoTimeout(httpParameters, 60 * 1000);
				HttpClient httpClient = new DefaultHttpClient(httpParameters);
				// These four free-text fields go in the query string, UTF-8 encoded, rather than
				// in the JSON.
				url = url
						+ "/api/v2.0/order/add?" + "preorder_contacts="
						+ URLEncoder.encode(contacts, "utf-8")
						+ "&preorder_contactsphonenumber="
						+ URLEncoder.encode(contactsPhone, "utf-8")
						+ "&preorder_notes=" + URLEncoder.encode(notes, "utf-8")
						+ "&preorder_invoiceheader="
						+ URLEncoder.encode(invoiceHeader, "utf-8");
				HttpPost httpRequest = new HttpPost(url);

				httpRequest.setEntity(new ByteArrayEntity(json.toString().getBytes("UTF8")));// 设置字符集
				// The whole JSON order is also sent as a header named "json".
				httpRequest.setHeader("json", json.toString());// 设置参数
				httpRequest.setHeader("User-Agent", "Android");
				List<NameValuePair> params = new ArrayList<NameValuePair>(2);
				// Each request gets a fresh random xsrf value plus a token derived from it by
				// HashUtil.signKey, both sent as form parameters.
				String xsrf = HashUtil.randomUuid();
				params.add(new BasicNameValuePair("xsrf", xsrf));
				params.add(new BasicNameValuePair("token", HashUtil.signKey(xsrf)));
				httpRequest.setEntity(new UrlEncodedFormEntity(params));
				// 取得HTTP response
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// BasicResponseHandler returns the body as a string and throws for error status
				// codes, which also ends as null.
				String string = httpClient.execute(httpRequest, responseHandler);
				// A cancelled task returns null instead of the body.
				if (!isCancelled())
				{
					return string;
				}
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
			this.onOrderResult(result);
		}

		@Override
		protected void onPreExecute()
		{
			if (showProgress)
			{
				activity.loadingView.setVisibility(View.VISIBLE);
				activity.loadingIndicator.startSpinning();
			}
		}

		@Override
		protected void onProgressUpdate(Integer... progress)
		{
			this.onProgress(progress);
		}

		private Context context;

		/**
		 * Expects JSON with an integer "result", where 1 means success and "OrderInfo" must hold
		 * "preorder_outtradeno". Any other code, a null result or a parse error shows the failure
		 * toast, and a payType other than "Alipay" or "WeChat" stores the trade number but starts
		 * no payment.
		 */
		protected void onOrderResult(String result)
		{
			try
			{
				JSONObject json = new JSONObject(result);
				int retcode = json.getInt("result");
				if (retcode == 1)
				{
					JSONObject json2 = json.getJSONObject("OrderInfo");
					activity.outTradeNo = json2.getString("preorder_outtradeno");
					if ("Alipay".equals(activity.payType))
					{
						activity.pay();
					}
					else if ("WeChat".equals(activity.payType))
					{
						activity.wechatPay();
					}
				}
				else
				{
					Toast.makeText(context, "创建订单失败", Toast.LENGTH_SHORT).show();
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				Toast.makeText(context, "创建订单失败", Toast.LENGTH_SHORT).show();
			}
			// Runs after both success and failure, so the spinner shown in onPreExecute is hidden
			// either way.
			if (showProgress)
			{
				activity.loadingView.setVisibility(View.GONE);
				activity.loadingIndicator.stopSpinning();
			}
		}

		/**
		 * Left empty; onProgressUpdate forwards here.
		 */
		protected void onProgress(Integer... progress)
		{

		}

		private String userId;
		private String productId;
		private String prepaid;
		private String fullPrice;
		private String usedPoints;
		private String paymentStatus;
		private String contacts;
		private String contactsPhone;
		private String invoiceType;
		private String deliveryAddressId;
		private String invoiceHeader;
		private String notes;
	}
