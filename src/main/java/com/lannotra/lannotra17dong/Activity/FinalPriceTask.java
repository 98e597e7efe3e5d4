/*
 * Asks the server for an order's final price, shows it on ConfirmationActivity, and then moves on
 * to checkout. fetchFinalPrice builds a GET request from nine positional values and returns the
 * body or null. applyFinalPrice stores FinalPrice on the activity, writes it into priceText with a
 * ￥ prefix, and sets priceQueried. It then either calls activity.submitOrder() when the label
 * shows a zero or free price, or starts OnlineActivity with the order details as extras and
 * finishes the activity.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.Intent;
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
import org.json.JSONObject;

class FinalPriceTask extends AsyncTask {
	private Context context;
	private String productId;
	private String sceneId;
	private String counts;
	private String childCounts;
	private String needInvoice;
	private String usePointCount;
	private String useCouponNo;
	private String c2DiscountNo;
	private boolean showProgress;

	/**
	 * Shared state: this task reads and writes finalPrice, priceText, priceQueried and addressId
	 * on the host.
	 */
	final ConfirmationActivity activity;

	public FinalPriceTask(ConfirmationActivity activity, Context context, boolean showProgress) {
		this.activity = activity;
		this.context = context;
		this.showProgress = showProgress;
	}

	/**
	 * Index order: 0 URL, 1 product, 2 scene, 3 adult count, 4 child count, 5 need-invoice, 6
	 * points, 7 coupon number, 8 c2DiscountNo. Only index 8 is changed (null or "null" becomes
	 * empty); all values go into the query unencoded.
	 */
	protected String fetchFinalPrice(String... params) {
		try {
			String serviceUrl = params[0];
			this.productId = params[1];
			this.sceneId = params[2];
			this.counts = params[3];
			this.childCounts = params[4];
			this.needInvoice = params[5];
			this.usePointCount = params[6];
			this.useCouponNo = params[7];
			this.c2DiscountNo = params[8];

			if(this.c2DiscountNo == null || this.c2DiscountNo.equals("null"))
				this.c2DiscountNo = "";
			
			HttpParams httpParams = new BasicHttpParams();
			int timeoutConnection = 60000;
			HttpConnectionParams.setConnectionTimeout(httpParams,
					timeoutConnection);
			int timeoutSocket = 60000;
			HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
			HttpClient client = new DefaultHttpClient(httpParams);
			String httpUrl = serviceUrl
					+ "/api/v2.0/order/finalprice/query?PID="
					+ this.productId
					+ "&SID="
					+ this.sceneId
					+ "&Counts="
					+ this.counts
					+ "&CountsChild="
					+ this.childCounts
					+ "&NeedInvoice="
					+ this.needInvoice
					+ "&UsePointCount="
					+ this.usePointCount
					+ "&UseCouponNO="
					+ this.useCouponNo
					+ "&C2DiscountNO=" + this.c2DiscountNo;
			HttpGet httpGet = new HttpGet(httpUrl);
			httpGet.setHeader("User-Agent", MainActivity.getUserAgent());

			// BasicResponseHandler throws for statuses of 300 and above. Those errors and network
			// errors are printed and fall through to the final null return.
			try {
				String line = client.execute(httpGet, new BasicResponseHandler());
				if (isCancelled())
					line = null;
				return line;
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Throwable t) {
		}
		return null;
	}

	protected void applyFinalPrice(String line) {
		try {
			JSONObject json = new JSONObject(line);
			int resultcode = json.getInt("result");
			if (resultcode == 1) {
				// On a failed or unparseable response, finalPrice keeps its earlier value, and the
				// check below still acts on that value.
				activity.finalPrice = json.getString("FinalPrice");
				activity.priceText.setText("￥" + activity.finalPrice);
				activity.priceQueried = "true";
			} else {
				Toast toast = Toast.makeText(context, "链接失败", Toast.LENGTH_SHORT);
				toast.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (showProgress) {
			activity.progressLayout.setVisibility(View.GONE);
			activity.loadingView.stopSpinning();
		}
		
		// Checkout continues only when a price string is present; otherwise finalPrice is reset to
		// "0.0" and the screen stays as it is.
		if (activity.finalPrice != null
				&& !(activity.finalPrice.equals("") | activity.finalPrice.equals("null"))) {
			// Re-reads the price from the label without the currency sign; for example, ￥128.5
			// becomes 128.5.
			activity.finalPrice = activity.priceText.getText().toString()
					.replaceAll("￥", "");
			
			// adultCount and childCount must parse as integers, because a NumberFormatException
			// here is not caught. For 2 adults and 1 child, add is "3", which is sent as rnum.
			String add = Integer.parseInt(activity.adultCount) + Integer.parseInt(activity.childCount) + "";

			if (activity.userId != null && activity.productId != null
					&& activity.adultCount != null && activity.finalPrice != null
					&& activity.sceneId != null) {

				if (activity.contactName == null || activity.contactName.equals("null"))
					activity.contactName = "";

				if (activity.contactPhone == null || activity.contactPhone.equals("null"))
					activity.contactPhone = "";

				UserInfoHelper uhelper = new UserInfoHelper(
						activity.getApplicationContext());
				// The delivery address id comes from the stored user info, not from this request.
				activity.addressId = uhelper.getAddressId();
				
				// A label of ￥0.0, ￥0 or 免费 (free) means there is nothing to pay, so the order is
				// submitted directly instead of going to OnlineActivity.
				if (activity.priceText.getText().toString().equals("￥0.0")
						|| activity.priceText.getText().toString().equals("￥0")
						|| activity.priceText.getText().toString().equals("免费")) {

					this.activity.submitOrder();
					
				} else {
					Intent shopcartintent = new Intent(activity,
							OnlineActivity.class);
					shopcartintent.putExtra("total", activity.total);
					shopcartintent.putExtra("orderName", activity.orderName);
					shopcartintent.putExtra("order_id", activity.orderId);
					shopcartintent.putExtra("product_id", activity.productId);
					shopcartintent.putExtra("rnum", add);
					shopcartintent.putExtra("scene_id", activity.sceneId);
					shopcartintent.putExtra("zintegral", activity.totalPoints);
					shopcartintent.putExtra("lianxi_item", activity.contactName);
					shopcartintent.putExtra("deductibleTv", activity.travellerIds);
					shopcartintent.putExtra("phoneet_item", activity.contactPhone);
					shopcartintent.putExtra("CouponId", activity.couponId);
					shopcartintent.putExtra("invoicetype", activity.invoiceType);
					shopcartintent.putExtra("address_id", activity.addressId);
					shopcartintent.putExtra("invoiceheader", activity.invoiceHeader);
					shopcartintent.putExtra("titlep", activity.productTitle);
					shopcartintent.putExtra("typeo", activity.orderType);
					shopcartintent.putExtra("preorder_notes", activity.orderNotes);
					shopcartintent.putExtra("final_price", activity.finalPrice);
					activity.startActivity(shopcartintent);

					// Finishing removes the confirmation screen, so leaving OnlineActivity does
					// not return here.
					activity.finish();
				}
			}
		} else {
			activity.finalPrice = "0.0";
		}
	}

	protected void reportProgress(Integer... values) {
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchFinalPrice((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		applyFinalPrice((String) result);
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
