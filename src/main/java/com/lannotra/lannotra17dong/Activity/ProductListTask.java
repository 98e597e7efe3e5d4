/*
 * Fetches one page of products from the server's product list endpoint on a background thread and
 * hands the parsed list to the activity's handler. Callers pass a positional String array whose
 * layout depends on firstPage: that flag adds a row count at index 2 and shifts every later value
 * by one. doInBackground builds the query URL and returns the raw body, or null on any failure.
 * onPostExecute parses the body into Product2 objects and sends them in a Message whose code
 * depends on the activity's category name and the page flags. The activity's refresh views,
 * loading indicator, myLocation and travelStartPlace are shared state that this task reads or
 * writes.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.util.Product2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

/** 用于获取产品列表 */
class ProductListTask
		extends
			AsyncTask<String, Integer, String> {

	/**
	 * Used to look up the category name strings and the text of the error toast.
	 */
	private Context context;
	/**
	 * When true, params carry a row count at index 2 and the URL gets a count parameter; it also
	 * selects the first-page message codes.
	 */
	private boolean firstPage;
	/**
	 * Checked only when firstPage is false; it selects the message codes ending in 2.
	 */
	private boolean nextPage;
	/**
	 * Pairs onPreExecute, which shows the loading view, with onPostExecute, which hides it again.
	 */
	private boolean showProgress;

	/**
	 * type is read again in onPostExecute to decide whether event dates are parsed.
	 */
	private String startPosition, type, sort;

	/**
	 * Scratch fields for parsing: each item's values are written here and then copied into a new
	 * Product2, so a field that is not rewritten for an item keeps the previous item's value.
	 */
	String name, avatar, price, hasCoupon, hasPromotion, points, productId,
			productType, marketPrice, description, area, vendorId,
			eventBegin, eventEnd, travelEndPlace, dongPrice, couponWhenOrder,
			auditFailReason, isAdProduct, distance,
			itemFilter, locationFilter, age, vendorFilter, destPlaceFilter,
			itemTypeFilter, productTypeFilter, productVendorFilter,
			locationsFilter, beginYear, endMonth, beginMonth, beginDay, endDay,
			parentItem, productItem;

	/**
	 * Owner of the shared refresh views, handler, loading view and filter state used below.
	 */
	final ClassifyActivity activity;

	/**
	 * 构造(取商品列表)
	 */
	public ProductListTask(ClassifyActivity activity, Context context,
			boolean firstPage, boolean isShowProgress, boolean nextPage) {
		this.activity = activity;
		this.context = context;
		this.firstPage = firstPage;
		this.showProgress = isShowProgress;
		this.nextPage = nextPage;
	}

	@Override
	protected String doInBackground(String... params) {

		try {

			// Layout with firstPage false, as SearchButtonListener builds it: host, start, type,
			// sort, item, location, age, vendor, pdestplace, pitem, ptype, pvendor, plocations and
			// mylocation, which is 14 values. With firstPage true the count is inserted at index
			// 2, which makes 15 values.
			String host = params[0];

			startPosition = params[1];

			// Stays null unless firstPage is set, and a null value keeps the URL without count.
			String rowsCount = null;

			if (firstPage) {

				rowsCount = params[2];
				type = params[3];
				sort = params[4];
				itemFilter = params[5];
				locationFilter = params[6];
				age = params[7];
				vendorFilter = params[8];
				destPlaceFilter = params[9];
				itemTypeFilter = params[10];
				productTypeFilter = params[11];
				productVendorFilter = params[12];
				locationsFilter = params[13];
				// Written back onto the activity, so the URL below and later requests use this
				// location.
				activity.myLocation = params[14];
			} else {
				type = params[2];
				sort = params[3];
				itemFilter = params[4];
				locationFilter = params[5];
				age = params[6];
				vendorFilter = params[7];
				destPlaceFilter = params[8];
				itemTypeFilter = params[9];
				productTypeFilter = params[10];
				productVendorFilter = params[11];
				locationsFilter = params[12];
				activity.myLocation = params[13];
			}

			// 年龄为"99"时传空字符串
			if ("99".equals(age))
				age = "";

			// 类型为"88"时传空字符串
			if ("88".equals(productTypeFilter))
				productTypeFilter = "";

			// These timeouts are passed to the client when it is built.
			HttpParams timeoutParams = new BasicHttpParams();
			// 60 * 1000 = 60,000 ms, used both for connecting and for waiting on socket reads.
			HttpConnectionParams.setConnectionTimeout(timeoutParams, 60 * 1000);
			HttpConnectionParams.setSoTimeout(timeoutParams, 60 * 1000);


			HttpClient httpClient = new DefaultHttpClient(timeoutParams);
			String url = host
					+ "/api/v2.0/product/list?startposition=" + startPosition
					+ "&type=" + type + "&sort=" + sort + "&item="
					+ itemFilter + "&location=" + locationFilter + "&age="
					+ age + "&vendor=" + vendorFilter + "&pdestplace="
					+ destPlaceFilter + "&pitem=" + itemTypeFilter + "&ptype="
					+ productTypeFilter + "&pvendor=" + productVendorFilter
					+ "&plocations=" + locationsFilter + "&mylocation="
					+ activity.myLocation;

			// Rebuilt with &count= placed right after startposition; every other parameter matches
			// the URL above.
			if (rowsCount != null)
				url = host + "/api/v2.0/product/list?startposition="
						+ startPosition + "&count=" + rowsCount + "&type="
						+ type + "&sort=" + sort + "&item=" + itemFilter
						+ "&location=" + locationFilter + "&age=" + age
						+ "&vendor=" + vendorFilter + "&pdestplace="
						+ destPlaceFilter + "&pitem=" + itemTypeFilter
						+ "&ptype=" + productTypeFilter + "&pvendor="
						+ productVendorFilter + "&plocations="
						+ locationsFilter + "&mylocation=" + activity.myLocation;

			HttpGet httpRequest = new HttpGet(url);

			httpRequest.setHeader("User-Agent",
					MainActivity.getUserAgent());

			try {

				ResponseHandler<String> handler = new BasicResponseHandler();

				// BasicResponseHandler returns the body as a string and throws
				// HttpResponseException, a ClientProtocolException, for any status of 300 or
				// higher, so a non-success response returns null.
				String response = httpClient.execute(httpRequest, handler);

				// A task cancelled while the request was running discards the body.
				if (isCancelled())
					response = null;

				return response;

			} catch (ClientProtocolException ex) {
				ex.printStackTrace();
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}

		} catch (Throwable e) {
			// Any other failure also yields null, for example a params array shorter than its
			// layout needs.
			return null;
		}

	}

	@Override
	protected void onPostExecute(String respStr) {
		// The refresh indicators stop before parsing, so they stop even when the body is null or
		// malformed.
		activity.firstRefreshView.onRefreshComplete();
		activity.secondRefreshView.onRefreshComplete();
		try {

			// A null or malformed body throws here and is caught below. No message is sent and no
			// toast appears, but the loading view is still hidden.
			JSONObject reobject = new JSONObject(respStr);
			int result = reobject.getInt("result");

			if (result == 1) {

				// getString and getJSONArray throw for a missing key, so one item that lacks any
				// field read below aborts the whole page and sends nothing.
				JSONArray array = reobject.getJSONArray("ProductList");
				int length = array.length();

				Product2 product = null;

				List<Product2> list = new ArrayList<Product2>();

				for (int i = 0; i < length; i++) {
					JSONObject jobject = array.getJSONObject(i);

					for (int j = 0; j < length; j++) {
						productId = jobject.getString("product_id");
						productType = jobject.getString("product_type");
						avatar = jobject.getString("product_avatar");
						name = jobject.getString("product_name");
						area = jobject.getString("product_area");
						price = jobject.getString("product_price");
						vendorId = jobject.getString("product_vendorid");
						description = jobject
								.getString("product_description");
						isAdProduct = jobject
								.getString("product_isadproduct");
						auditFailReason = jobject
								.getString("product_auditfailreason");
						travelEndPlace = jobject
								.getString("product_travelendplace");
						activity.travelStartPlace = jobject
								.getString("product_travelstartplace");

						// An empty value is stored as "".
						parentItem = TextUtils.isEmpty(jobject
								.getString("product_parentitem")) == true
								? ""
								: jobject.getString("product_parentitem");
						productItem = TextUtils.isEmpty(jobject
								.getString("product_item")) == true
								? ""
								: jobject.getString("product_item");
						couponWhenOrder = TextUtils.isEmpty(jobject
								.getString("product_couponwhenorder")) == true
								? ""
								: jobject.getString("product_couponwhenorder");

						// Event dates are parsed only for type "4". For other types, eventBegin
						// and eventEnd keep their earlier values, which are null on a fresh task.
						if (type.equals("4")) {

							// Each time field is a string that holds its own JSON object, whose
							// args array lists year, month and day at indices 0, 1 and 2.
							JSONObject eventBeginTimeJson = new JSONObject(
									jobject.getString("product_eventbegintime"));
							JSONObject eventEndTimeJson = new JSONObject(
									jobject.getString("product_eventendtime"));
							JSONArray eventBeginArray = eventBeginTimeJson
									.getJSONArray("args");
							JSONArray eventEndArray = eventEndTimeJson
									.getJSONArray("args");

							beginYear = eventBeginArray.getString(0);
							beginMonth = eventBeginArray.getString(1);
							beginDay = eventBeginArray.getString(2);
							endMonth = eventEndArray.getString(1);
							endDay = eventEndArray.getString(2);

							// The begin date is shown as year.month.day and the end date only as
							// month.day, without the year.
							eventBegin = beginYear + "." + beginMonth + "."
									+ beginDay;
							eventEnd = endMonth + "." + endDay;
						}

						marketPrice = jobject.getString("productmarketprice");
						dongPrice = jobject.getString("product17dongprice");
						hasCoupon = jobject.getString("producthascoupon");
						hasPromotion = jobject
								.getString("producthaspromotion");
						points = jobject.getString("productpoints");
						distance = jobject.getString("productdistance");
					}

					// Built from the scratch fields as they stand when the inner loop ends.
					product = new Product2();
					product.setProductId(productId);
					product.setName(name);
					product.setAvatar(avatar);
					product.setTravelEndPlace(travelEndPlace);
					product.setPrice(price);
					product.setProductType(productType);
					// The market price and the dong price get a ￥ prefix; price is stored as
					// received.
					product.setMarketPrice("￥" + marketPrice);
					product.setHasCoupon(hasCoupon);
					product.setIsAdProduct(isAdProduct);
					product.setHasPromotion(hasPromotion);
					product.setPoints(points);
					product.setEventBeginDate(eventBegin);
					product.setEventEndDate(eventEnd);
					product.setDescription(description);
					// Taken from the activity field that was just written during parsing.
					product.setTravelStartPlace(activity.travelStartPlace);
					product.setAuditFailReason(auditFailReason);
					product.setDongPrice("￥" + dongPrice);
					product.setVendorId(vendorId);
					product.setDistance(distance);
					product.setParentItem(parentItem);
					product.setItem(productItem);
					product.setCouponWhenOrder(couponWhenOrder);

					list.add(product);
				}

				// Codes are chosen by category: huodong 1003, tiyan 1013, shangcheng 1023, donglin
				// 1073, and 1033 when none match. nextPage sends the same codes with a last digit
				// of 2.
				if (firstPage) {

					// These repeat the calls made at the top of the method.
					activity.firstRefreshView.onRefreshComplete();
					activity.secondRefreshView.onRefreshComplete();

					// 如果是活动
					if (activity.categoryName.equals(context
							.getString(R.string.huodong))) {
						Message msg = activity.handler
								.obtainMessage(1003);
						msg.obj = list;
						msg.sendToTarget();
					}
					// 如果是体验
					else if (activity.categoryName.equals(context
							.getString(R.string.tiyan))) {
						Message msg = activity.handler
								.obtainMessage(1013);
						msg.obj = list;
						msg.sendToTarget();
					}
					// 如果是商品
					else if (activity.categoryName.equals(context
							.getString(R.string.shangcheng))) {
						Message msg = activity.handler
								.obtainMessage(1023);
						msg.obj = list;
						msg.sendToTarget();
					}
					else if (activity.categoryName.equals(context
							.getString(R.string.donglin))) {
						Message msg = activity.handler
								.obtainMessage(1073);
						msg.obj = list;
						msg.sendToTarget();
					}
					// 没有标签
					else {
						Message msg = activity.handler
								.obtainMessage(1033);
						msg.obj = list;
						msg.sendToTarget();
					}
				} else if (nextPage) {

					activity.firstRefreshView.onRefreshComplete();
					activity.secondRefreshView.onRefreshComplete();

					// 如果是活动
					if (activity.categoryName.equals(context
							.getString(R.string.huodong))) {
						Message msg = activity.handler
								.obtainMessage(1002);
						msg.obj = list;
						msg.sendToTarget();
					}
					// 如果是体验
					else if (activity.categoryName.equals(context
							.getString(R.string.tiyan))) {
						Message msg = activity.handler
								.obtainMessage(1012);
						msg.obj = list;
						msg.sendToTarget();
					}
					// 如果是商品
					else if (activity.categoryName.equals(context
							.getString(R.string.shangcheng))) {
						Message msg = activity.handler
								.obtainMessage(1022);
						msg.obj = list;
						msg.sendToTarget();
					}
					else if (activity.categoryName.equals(context
							.getString(R.string.donglin))) {
						Message msg = activity.handler
								.obtainMessage(1072);
						msg.obj = list;
						msg.sendToTarget();
					}
					// 没有标签
					else {
						Message msg = activity.handler
								.obtainMessage(1032);
						msg.obj = list;
						msg.sendToTarget();
					}
				} else {
					// 如果是活动
					if (activity.categoryName.equals(context
							.getString(R.string.huodong))) {
						// With neither page flag set, the same codes as the first page are sent.
						Message msg = activity.handler
								.obtainMessage(1003);
						msg.obj = list;
						msg.sendToTarget();
					}
					// 如果是体验
					else if (activity.categoryName.equals(context
							.getString(R.string.tiyan))) {
						Message msg = activity.handler
								.obtainMessage(1013);
						msg.obj = list;
						msg.sendToTarget();
					}
					// 如果是商品
					else if (activity.categoryName.equals(context
							.getString(R.string.shangcheng))) {
						Message msg = activity.handler
								.obtainMessage(1023);
						msg.obj = list;
						msg.sendToTarget();
					}
					else if (activity.categoryName.equals(context
							.getString(R.string.donglin))) {
						Message msg = activity.handler
								.obtainMessage(1073);
						msg.obj = list;
						msg.sendToTarget();
					}
					// 没有标签
					else {
						Message msg = activity.handler
								.obtainMessage(1033);
						msg.obj = list;
						msg.sendToTarget();
					}
				}
			} else {
				// 结果不为1时提示
				Toast.makeText(context,
						context.getString(R.string.lianjias),
						Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after the try block, so the loading view is hidden whether parsing succeeded,
		// failed or the result was not 1.
		if (showProgress) {
			activity.loadingView
					.setVisibility(View.GONE);
			activity.loadingAnimation.stop();
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}

	@Override
	protected void onPreExecute() {
		// Runs only when showProgress is set; onPostExecute undoes both steps under the same flag.
		if (showProgress) {
			activity.loadingView
					.setVisibility(View.VISIBLE);
			activity.loadingAnimation.start();
		}
	}
}
