/*
 * Checks a discount code with the server and, if it is accepted, recomputes the order total.
 * validateDiscount POSTs the code and product id to host + "/api/v2.0/c2discount/validate" on a
 * background thread. handleDiscountResult then either shows the discount and starts
 * FinalPriceTask2 with the activity's current order fields, or clears couponPassword and shows the
 * server's message. Shared state lives on OrderActivity: the constructor sets taskContext and
 * validateDiscount sets serverAddress, and both are read later when the total is recomputed.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.HashUtil;
import com.lannotra.lannotra17dong.MainActivity;

import java.util.ArrayList;
import java.util.List;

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

class DiscountValidateTask extends AsyncTask<String, Integer, String> {
	private String productId;
	private String discountCode;
	final OrderActivity orderActivity;
	private boolean showProgress;
	/**
	 * The context is kept on the activity rather than in this task, so each new task replaces the
	 * taskContext used by later price tasks.
	 */
	public DiscountValidateTask(OrderActivity orderActivity, Context context, boolean showProgress){
		this.orderActivity = orderActivity;
		this.orderActivity.taskContext = context;
		this.showProgress = showProgress;
	}

	/**
	 * Expects args[0] host, args[1] product id and args[2] discount code; fewer values throw and
	 * the result is null.
	 */
	protected String validateDiscount(String... args) {
		String result = null;
		try{
			String host = args[0];
			productId = args[1];
			discountCode = args[2];

			// Written before any network work, so serverAddress takes this host even when the
			// request then fails.
			orderActivity.serverAddress = host;

			JSONObject jSendObject = new JSONObject();
			jSendObject.put("C2DiscountNO", discountCode);
			jSendObject.put("PID", productId);

			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 60000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			int timeoutSocket = 60000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			HttpClient httpclient = new DefaultHttpClient(httpParameters);
			String requestUrl = host
					+ "/api/v2.0/c2discount/validate";
			HttpPost httppost = new HttpPost(requestUrl);
			ByteArrayEntity entity = new ByteArrayEntity(jSendObject.toString()
					.getBytes("UTF8"));
			httppost.setEntity(entity);
			httppost.setHeader("json", jSendObject.toString());
			httppost.setHeader("User-Agent", MainActivity.getUserAgent());

			// CSRF Nonce and Signature
			List<NameValuePair> nvps = new ArrayList<NameValuePair>(2);
			String nonce = HashUtil.randomUuid();
			nvps.add(new BasicNameValuePair("xsrf", nonce));
			nvps.add(new BasicNameValuePair("token", HashUtil.signKey(nonce)));
			httppost.setEntity(new UrlEncodedFormEntity(nvps));


			String responseBody = httpclient.execute(httppost,
					new BasicResponseHandler());
			if(!isCancelled())
				result = responseBody;
		}catch(Throwable e){
			result = null;
		}
		return result;
	}

	protected void handleDiscountResult(String response) {
		try {
			JSONObject responseObject = new JSONObject(response);
			int result = responseObject.getInt("result");
			if(result == 1){
				//拿到打折码对应的优惠金额
				String DiscountAmount = responseObject.getString("DiscountAmount");

				//-------------------计算实付款-------------------------
				// 更改“打折码”为实际打折码对应的钱数
				orderActivity.discountText.setText("-"+'￥'+ DiscountAmount);
				//重新计算总价
				FinalPriceTask2 finalPrice = new FinalPriceTask2(orderActivity, orderActivity.taskContext, false);
				// Arguments are passed in the order FinalPriceTask2 reads them, with showProgress
				// false so no second spinner appears.
				finalPrice.execute(orderActivity.serverAddress, orderActivity.productId, orderActivity.sceneId, orderActivity.ticketCount, orderActivity.extraCount, orderActivity.invoiceType, orderActivity.usedPoints, orderActivity.couponValue, orderActivity.couponPassword);
				//-------------------计算实付款-------------------------
			}else{
				//验证失败
				orderActivity.couponPassword = "";
				// couponPassword is already cleared here, so it stays cleared even if errormsg is
				// missing and getString throws into the catch without a toast.
				String errormsg = responseObject.getString("errormsg");
				Toast.makeText(orderActivity, errormsg, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// A null response also lands here, so a network failure shows nothing to the user.
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		if(showProgress){
			orderActivity.loadingLayout.setVisibility(View.VISIBLE);
			orderActivity.loadingView.startSpinning();
		}
	}

	@Override
	protected String doInBackground(String... args) {
		String result = validateDiscount(args);
		return result;
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		handleProgress(progress);
	}

	@Override
	protected void onPostExecute(String result) {
		// Hidden before the result is handled, so the layout is gone whatever the outcome.
		if(showProgress){
			orderActivity.loadingLayout.setVisibility(View.GONE);
		}
		handleDiscountResult(result);
	}

	protected void handleProgress(Integer... progress) {
	}
}
