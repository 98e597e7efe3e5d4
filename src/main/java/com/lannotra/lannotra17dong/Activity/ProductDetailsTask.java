/*
 * Loads one product's details in the background and fills ProductDetailsActivity with them on the
 * UI thread. doInBackground runs fetchDetail, which stores the id in
 * ProductDetailsActivity.productId and fetches the detail JSON; onPostExecute hands the body to
 * applyDetail. applyDetail copies fields into the activity and into this task, and shows or hides
 * layouts by product category, status and seckill state. It then attaches OrderButtonListener and
 * BuyButtonListener, which read this task's fields when tapped. In its finally block it starts
 * ProductStockLoader and sends message 1003 to the activity's handler, then starts
 * ProductExtraLoader, so these also run when parsing fails.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

class ProductDetailsTask extends AsyncTask {
	final ProductDetailsActivity	activity;
	Context	context;
	/**
	 * Raw product_price from the response; the listeners send it as "pricek".
	 */
	String	discountPrice;
	String	status;
	private boolean showProgress;
	/**
	 * Starts as the raw product_price, then applyDetail replaces it with the ￥-prefixed sale
	 * price, which the listeners send as "product_price".
	 */
	String	price;
	String	endDay;
	/**
	 * Joined with dots from the event time "args" only for categories whose event time is parsed;
	 * otherwise it stays null.
	 */
	String	beginDate;
	String	applicableAge;
	String	endDate;
	String	travelType;
	String	endYear;
	String	beginYear;
	String	travelStartPlace;
	String	travelEndPlace;
	String	travelDays;
	JSONObject	recommendEndTime;
	String	seckill;
	String	seckillStatus;
	JSONObject	recommendBeginTime;
	String	beginMonth;
	String	beginDay;
	String	endMonth;
	/**
	 * Display name of the product type. The category branches in applyDetail and
	 * OrderButtonListener compare it with resource strings.
	 */
	String	productCategory;
	String	area;

	public ProductDetailsTask(ProductDetailsActivity activity, Context context, boolean showProgress) {
		this.activity = activity;
		this.context = context;
		this.showProgress = showProgress;
	}

	/**
	 * Expects params[0] as the base URL and params[1] as the product id. Returns the response
	 * body, or null if the task was cancelled or anything failed; the outer catch takes any
	 * Throwable, including a params array that is too short.
	 */
	protected String fetchDetail(String[] params) {
		try {
			String Url = params[0];
			// Stores the id in a static field that applyDetail and the click listeners read later,
			// so any other task started after this one replaces it until this page is back in front
			// (ProductDetailsActivity.onResume puts the page's own id back).
			ProductDetailsActivity.productId = params[1];
			BasicHttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 60 * 1000);
			HttpConnectionParams.setSoTimeout(httpParameters, 60 * 1000);
			// The client is built from httpParameters, so the 60-second connect and read timeouts
			// set above take effect.
			HttpClient client = new DefaultHttpClient(httpParameters);
			String url = Url + "/api/v2.0/product/searchdetail?pid=" + ProductDetailsActivity.productId;
			HttpGet request = new HttpGet(url);
			request.setHeader("User-Agent", MainActivity.getUserAgent());
			try {
				// BasicResponseHandler returns the body for 2xx responses. For status 300 and
				// above it throws HttpResponseException, a ClientProtocolException, so error
				// responses end as null.
				String response = client.execute(request, new BasicResponseHandler());
				// A cancelled task discards the body; AsyncTask then calls onCancelled instead of
				// onPostExecute.
				if (isCancelled()) {
					response = null;
				}
				return response;
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Throwable e) {
		}
		return null;
	}

	/**
	 * Runs on the UI thread with the body from fetchDetail. Each getString throws JSONException
	 * when its key is absent, which skips everything after it, including the listener setup at the
	 * end of the try. A JSON null comes back from getString as the text "null", which is why the
	 * checks below test for it.
	 */
	protected void applyDetail(String result) {
		try {
			JSONObject all = new JSONObject(result);
			// Any result other than 1 only shows the R.string.lianjias toast, leaving the views
			// unchanged.
			if (all.getInt("result") == 1) {
				new ProductViewLogTask(activity, context, true).execute(new String[] { activity.baseUrl, "0", "0",
						ProductDetailsActivity.productId, "2" });
				JSONObject productInfo = all.getJSONObject("SearchedProductDetail");
				activity.productName = productInfo.getString("product_name");
				price = productInfo.getString("product_price");
				activity.applicableAge = productInfo.getString("product_applicableage");
				applicableAge = productInfo.getString("product_applicableage");
				area = productInfo.getString("product_area");
				activity.productItem = productInfo.getString("product_item");
				activity.productAvatar = productInfo.getString("product_avatar");// 商品图片
				activity.maxDeductiblePoints = productInfo.getString("product_maxdeductiblepoints");// 最大限度能抵扣的积分
				activity.paymentDescription = productInfo.getString("product_paymentdescription");
				activity.auditFailReason = productInfo.getString("product_auditfailreason");
				activity.precautions = productInfo.getString("product_precautions");
				activity.description = productInfo.getString("product_description");
				status = productInfo.getString("product_status");
				travelType = productInfo.getString("product_traveltype");
				travelStartPlace = productInfo.getString("product_travelstartplace");
				travelEndPlace = productInfo.getString("product_travelendplace");
				travelDays = productInfo.getString("product_traveldays");
				// Keeps only the part before the first dot. For example, "5.00" splits on the
				// literal dot into ["5","00"] and yields "5".
				String getone[] = productInfo.getString("product_couponwhenorder").split("[.]");
				activity.couponWhenOrder = getone[0];
				String jnh[] = productInfo.getString("product_couponwhenactivate").split("[.]");
				activity.couponWhenActivate = jnh[0];
				activity.marketPrice = "￥" + productInfo.getString("productmarketprice");
				activity.salePrice = "￥" + productInfo.getString("product17dongprice");
				activity.hasCoupon = productInfo.getString("producthascoupon");
				activity.hasPromotion = productInfo.getString("producthaspromotion");
				activity.productPoints = productInfo.getString("productpoints");
				activity.productType = productInfo.getString("product_type");
				activity.productTypeName = activity.getTypeName(activity.productType);
				activity.detailBundle = new Bundle();
				activity.detailBundle.putString("product_paymentdescription", activity.paymentDescription);
				activity.detailBundle.putString("product_precautions", activity.precautions);
				activity.detailBundle.putString("product_description", activity.description);
				// Only the exact text "false" hides the points and coupon hints; any other value
				// leaves them as they are.
				if ("false".equals(activity.hasCoupon)) {
					activity.pointsHintLayout.setVisibility(View.GONE);
					activity.couponHintLayout.setVisibility(View.GONE);
				}
				activity.typeText.setText(activity.productTypeName);
				productCategory = activity.productTypeName;
				seckill = productInfo.getString("productseckill");
				seckillStatus = productInfo.getString("productseckillstatus");
				// The event time values hold JSON text whose "args" array gives the first three
				// parts, joined with dots: args [Y, M, D] gives "Y.M.D". A missing or non-JSON
				// value throws and aborts the rest of the method.
				if (productCategory.equals(context.getString(R.string.Competition))) {
					JSONObject beginTime = new JSONObject(productInfo.getString("product_eventbegintime"));
					JSONObject endTime = new JSONObject(productInfo.getString("product_eventendtime"));
					JSONArray beginArray = beginTime.getJSONArray("args");
					JSONArray endArray = endTime.getJSONArray("args");
					beginYear = beginArray.getString(0);
					beginMonth = beginArray.getString(1);
					beginDay = beginArray.getString(2);
					endYear = endArray.getString(0);
					endMonth = endArray.getString(1);
					endDay = endArray.getString(2);
					beginDate = beginYear + "." + beginMonth + "." + beginDay;
					endDate = endYear + "." + endMonth + "." + endDay;
					activity.marketPriceLayout.setVisibility(View.GONE);
					activity.marketPriceText.setVisibility(View.GONE);
					activity.validityLayout.setVisibility(View.GONE);
					activity.usePlaceLayout.setVisibility(View.GONE);
					activity.featureTitleText.setText("比赛特色");
					activity.eventTimeLayout.setVisibility(View.VISIBLE);// 比赛的开始以及结束时间的层
					activity.eventTimeText.setText(beginDate + "-" + endDate);
				}
				if (productCategory.equals(context.getString(R.string.tiyan))
						|| productCategory.equals(context.getString(R.string.huodong))) {
					JSONObject beginTime = new JSONObject(productInfo.getString("product_eventbegintime"));
					JSONObject endTime = new JSONObject(productInfo.getString("product_eventendtime"));
					JSONArray beginArray = beginTime.getJSONArray("args");
					JSONArray endArray = endTime.getJSONArray("args");
					beginYear = beginArray.getString(0);
					beginMonth = beginArray.getString(1);
					beginDay = beginArray.getString(2);
					endYear = endArray.getString(0);
					endMonth = endArray.getString(1);
					endDay = endArray.getString(2);
					beginDate = beginYear + "." + beginMonth + "." + beginDay;
					endDate = endYear + "." + endMonth + "." + endDay;
					activity.validityLayout.setVisibility(View.GONE);
					activity.validityDivider.setVisibility(View.GONE);
					activity.noticeLayout.setVisibility(View.GONE);
					activity.noticeDivider.setVisibility(View.GONE);
					activity.scheduleLayout.setVisibility(View.VISIBLE);
					activity.merchantLayout.setVisibility(View.GONE);
				}
				activity.couponText.setText(activity.couponWhenOrder + "元优惠券");// 此处为购买时赠送的优惠券
				// Status "1" shows the sign-up button and "0" shows the closed text; any other
				// value leaves both as the layout had them. A "Closed" signUpState on the activity
				// then overrides this.
				if (status.equals("1")) {
					activity.signUpButton.setVisibility(View.VISIBLE);
					activity.closedText.setVisibility(View.GONE);
				} else if (status.equals("0")) {
					activity.closedText.setVisibility(View.VISIBLE);
					activity.signUpButton.setVisibility(View.GONE);
				}
				if ("Closed".equals(activity.signUpState)) {
					activity.closedText.setText("报名已结束");
					activity.closedText.setVisibility(View.VISIBLE);
					activity.signUpButton.setVisibility(View.GONE);
				}
				// The start place row is hidden for a missing, empty or "null" value.
				if (travelStartPlace == null || travelStartPlace.equals("null") || travelStartPlace.equals("")) {
					activity.startPlaceLayout.setVisibility(View.GONE);
				} else {
					activity.startPlaceText.setText(travelStartPlace);
				}
				// Related products are loaded for every category except the one matching
				// R.string.shangcheng, keyed by the applicable age.
				if (!productCategory.equals(context.getString(R.string.shangcheng))) {
					new ProductRelatedLoader(activity, context, true).execute(new String[] { activity.baseUrl,
							activity.applicableAge });
				}
				// Sets the image height to about two thirds of the screen width minus 2 pixels.
				// For example, a 1080 px wide screen gives 1078 × 0.66667, truncated to 718. Only
				// the height field of the existing LayoutParams object is changed.
				int productImageHeight = (int) ((activity.screenWidth - 2) * 0.66667);
				android.view.ViewGroup.LayoutParams params = activity.productImage.getLayoutParams();
				params.height = productImageHeight;
				// discountPrice must take the raw product_price before price is overwritten with
				// the ￥-prefixed sale price below. For example, product_price "88" and
				// product17dongprice "68" leave discountPrice "88" and price "￥68".
				discountPrice = price;
				activity.productNameText.setText(activity.productName);

				// A non-null audit failure reason replaces the product name in the header.
				if (activity.auditFailReason == null || activity.auditFailReason.equals("null")) {
					activity.headerTitleText.setText(activity.productName);
				} else {
					activity.headerTitleText.setText(activity.auditFailReason);
				}
				price = activity.salePrice;
				// Age codes "0" to "5" map to fixed resource strings; any other code leaves the
				// age text unchanged. The travel and seckill branches below may overwrite it.
				if (applicableAge.equals("0")) {
					activity.ageText.setText(context.getString(R.string.buxian));
				} else if (applicableAge.equals("1")) {
					activity.ageText.setText(context.getString(R.string.xqian));
				} else if (applicableAge.equals("2")) {
					activity.ageText.setText(context.getString(R.string.xiaox));
				} else if (applicableAge.equals("3")) {
					activity.ageText.setText(context.getString(R.string.czhong));
				} else if (applicableAge.equals("4")) {
					activity.ageText.setText(context.getString(R.string.gzhong));
				} else if (applicableAge.equals("5")) {
					activity.ageText.setText(context.getString(R.string.cher));
				}

				activity.areaText.setText(area);
				activity.itemText.setText(activity.productItem);
				activity.priceText.setText(activity.salePrice);
				
				
				// When the app is not installed, the row is hidden and the sale price is also
				// written to fallbackPriceText.
				if(LannotraApplication.getWxApi().isWXAppInstalled()){     
					//判断是否有微信，有则显示，没有就隐藏
					activity.wechatLayout.setVisibility(activity.wechatLayout.VISIBLE);
					activity.wechatButton.setEnabled(true);
				}
				else{
					activity.wechatLayout.setVisibility(activity.wechatLayout.GONE);
					activity.fallbackPriceText.setText(activity.salePrice);
					activity.wechatButton.setEnabled(false);
				}
				
				
				

				activity.marketPriceText.setText(activity.marketPrice);
				// Only the first matching category branch below runs. It may overwrite labels and
				// texts set above; for example, the travel branch reuses the age and area rows for
				// the start place and the number of trip days.
				if (productCategory.equals(context.getString(R.string.lyou))) {
					activity.noticeTitleText.setText("注意事项");
					activity.featureTitleText.setText("行程特色");
					activity.validityLayout.setVisibility(View.GONE);
					activity.validityDivider.setVisibility(View.GONE);
					activity.noticeLayout.setVisibility(View.GONE);
					activity.noticeDivider.setVisibility(View.GONE);
					activity.scheduleLayout.setVisibility(View.VISIBLE);
					activity.merchantLayout.setVisibility(View.GONE);
					activity.noticeIcon.setBackgroundResource(R.drawable.zhuyishi);
					activity.featureIcon.setBackgroundResource(R.drawable.xingcheng);
					activity.destinationLayout.setVisibility(View.VISIBLE);
					activity.featureTitleText.setText(context.getString(R.string.tsxch));
					activity.itemLabel.setText(context.getString(R.string.lyouleix) + ":");
					activity.noticeTitleText.setText(context.getString(R.string.jyis));
					activity.areaLabel.setText(context.getString(R.string.xchengtian) + ":");
					activity.destinationLabel.setText(context.getString(R.string.mddi) + ":");
					activity.ageLabel.setText(context.getString(R.string.cfdi) + ":");
					activity.usePlaceLayout.setVisibility(View.GONE);
					if (travelType.equals("1")) {
						activity.itemText.setText(context.getString(R.string.zyxin));
					} else if (travelType.equals("2")) {
						activity.itemText.setText(context.getString(R.string.gtyou));
					} else if (travelType.equals("3")) {
						activity.itemText.setText(context.getString(R.string.zzuyou));
					} else if (travelType.equals("0")) {
						activity.itemText.setText(context.getString(R.string.tocan));
					}
					activity.areaText.setText(travelDays + "天");
					activity.destinationText.setText(travelEndPlace);
					activity.ageText.setText(travelStartPlace);
				} else if (productCategory.equals(context.getString(R.string.tiyan))) {
					activity.featureTitleText.setText(context.getString(R.string.shitjs));
					activity.noticeTitleText.setText(context.getString(R.string.jyis));
					// A missing or zero discount shows the R.string.forfree text; otherwise the
					// raw price is shown with a ￥ prefix.
					if (!(discountPrice == null || discountPrice.equals("0") || discountPrice.equals("0.0"))) {
						activity.priceText.setText("￥" + discountPrice);
					} else {
						activity.priceText.setText(context.getString(R.string.forfree));
					}
				} else if (productCategory.equals(context.getString(R.string.huodong))) {
					activity.noticeTitleText.setText("注意事项");
					activity.featureTitleText.setText("活动特色");
					activity.noticeIcon.setBackgroundResource(R.drawable.zhuyishi);
					activity.featureIcon.setBackgroundResource(R.drawable.huodong2);
					activity.featureTitleText.setText(context.getString(R.string.hdjshao));
					activity.noticeTitleText.setText(context.getString(R.string.jyis));
					activity.marketPriceText.getPaint().setFlags(0);// 取消删除线
					// marketPrice was given the ￥ prefix above, so a zero market price matches
					// "￥0" or "￥0.0" and hides the market price, validity and use place rows.
					if (!(activity.marketPrice.equals("0") || activity.marketPrice.equals("0.0")
							|| activity.marketPrice.equals("￥0") || activity.marketPrice.equals("￥0.0"))) {
						activity.marketPriceText.setText(activity.marketPrice);
					} else {
						activity.marketPriceText.setVisibility(View.GONE);
						activity.marketPriceLayout.setVisibility(View.GONE);
						activity.validityLayout.setVisibility(View.GONE);
						activity.usePlaceLayout.setVisibility(View.GONE);
					}
					// priceText already holds the ￥-prefixed sale price; a zero value is replaced
					// by the R.string.forfree text.
					if (!(activity.priceText.getText().toString().equals("0") || activity.priceText.getText().toString().equals("0.0") || activity.priceText
							.getText().toString().equals("￥0") || activity.priceText.getText().toString().equals("￥0.0"))) {
						activity.priceText.setText(activity.priceText.getText().toString());
					} else {
						activity.priceText.setText(context.getString(R.string.forfree));
					}
				} else if (productCategory.equals(context.getString(R.string.shangcheng))) {
					activity.eventPriceLayout.setVisibility(View.GONE);
					activity.originalPriceLayout.setVisibility(View.GONE);
					activity.featureTitleText.setText(context.getString(R.string.spjis));
					if (discountPrice == null || discountPrice.equals("0") || discountPrice.equals("0.0")) {
						activity.priceText.setText(context.getString(R.string.forfree));
					} else {
						activity.priceText.setText(discountPrice + "分");
					}
					// These values feed OrderButtonListener's points check. A non-numeric value
					// throws NumberFormatException, which skips the listener setup below.
					if (activity.userPoints != null && !activity.userPoints.equals("") && !activity.userPoints.equals("null")) {
						activity.availablePoints = Float.parseFloat(activity.userPoints);
					}
					// discountPrice is the raw price here, so "0" parses to 0 required points even
					// though the label reads as free.
					if (discountPrice != null && !discountPrice.equals("")
							&& !discountPrice.equals(context.getString(R.string.forfree))) {
						activity.requiredPoints = Float.parseFloat(discountPrice);
					}
				} else if (productCategory.equals(context.getString(R.string.peixuen))) {
					activity.featureTitleText.setText("课程特色");
					activity.validityLayout.setVisibility(View.GONE);
					activity.validityDivider.setVisibility(View.GONE);
					activity.noticeLayout.setVisibility(View.GONE);
					activity.noticeDivider.setVisibility(View.GONE);
					activity.scheduleLayout.setVisibility(View.VISIBLE);
					activity.merchantLayout.setVisibility(View.GONE);
				} else if (productCategory.equals(context.getString(R.string.Summer_Camp))) {
					activity.noticeTitleText.setText("注意事项");
					activity.featureTitleText.setText("行程特色");
					activity.validityLayout.setVisibility(View.GONE);
					activity.validityDivider.setVisibility(View.GONE);
					activity.noticeLayout.setVisibility(View.GONE);
					activity.noticeDivider.setVisibility(View.GONE);
					activity.scheduleLayout.setVisibility(View.VISIBLE);
					activity.merchantLayout.setVisibility(View.GONE);
					activity.featureIcon.setBackgroundResource(R.drawable.xingcheng2);
					activity.noticeIcon.setBackgroundResource(R.drawable.zhuyishi);
				} else if (productCategory.equals(context.getString(R.string.jiaolian))) {
					activity.featureTitleText.setText("教练特色");
					activity.validityLayout.setVisibility(View.GONE);
					activity.validityDivider.setVisibility(View.GONE);
					activity.noticeLayout.setVisibility(View.GONE);
					activity.noticeDivider.setVisibility(View.GONE);
					activity.scheduleLayout.setVisibility(View.VISIBLE);
					activity.merchantLayout.setVisibility(View.GONE);
					activity.featureIcon.setBackgroundResource(R.drawable.jiaolian2);
				} else if (productCategory.equals(context.getString(R.string.Competition))) {
					activity.noticeTitleText.setText("注意事项");
					activity.featureTitleText.setText("比赛特色");
					activity.featureIcon.setBackgroundResource(R.drawable.bisai);
					activity.noticeIcon.setBackgroundResource(R.drawable.zhuyishi);
				}
				// For seckill products, the age and area rows show the recommend start and end
				// times, each built from five "args" entries as "a-b-c d:e". The status "ended"
				// hides the sign-up button, while "notready" and "underway" keep it but disable or
				// enable it.
				if ("1".equals(seckill)) {
					recommendBeginTime = new JSONObject(productInfo.getString("product_recommendbegintime"));
					recommendEndTime = new JSONObject(productInfo.getString("product_recommendendtime"));
					JSONArray beginArray = recommendBeginTime.getJSONArray("args");
					JSONArray endArray = recommendEndTime.getJSONArray("args");
					activity.ageLabel.setText("开始时间:");
					activity.ageText.setText(beginArray.getString(0) + "-" + beginArray.getString(1) + "-"
							+ beginArray.getString(2) + " " + beginArray.getString(3) + ":" + beginArray.getString(4));
					activity.areaLabel.setText("结束时间:");
					activity.areaText.setText(endArray.getString(0) + "-" + endArray.getString(1) + "-" + endArray.getString(2)
							+ " " + endArray.getString(3) + ":" + endArray.getString(4));
					// 如果seckillStatus是ended的话
					if ("ended".equals(seckillStatus)) {
						activity.signUpButton.setVisibility(View.GONE);
						activity.seckillStatusText.setVisibility(View.GONE);
						activity.closedText.setText("秒杀已结束");
						activity.closedText.setVisibility(View.VISIBLE);
					} else if ("notready".equals(seckillStatus)) {
						activity.seckillStatusText.setVisibility(View.VISIBLE);
						activity.seckillStatusText.setText("秒杀尚未开始");
						activity.signUpButton.setEnabled(false);
					} else if ("underway".equals(seckillStatus)) {
						activity.seckillStatusText.setVisibility(View.VISIBLE);
						activity.seckillStatusText.setText("正在秒杀");
						activity.signUpButton.setEnabled(true);
					}
				}
				// The listeners keep a reference to this task and read its fields when tapped, so
				// they are attached only after all fields are set.
				activity.signUpButton.setOnClickListener(new OrderButtonListener(this));
				activity.buyButton.setOnClickListener(new BuyButtonListener(this));
				activity.couponHintLayout.setOnClickListener(new ReceiveCouponsClickListener(activity));
			} else {
				Toast.makeText(context, context.getString(R.string.lianjias), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Reads ProductDetailsActivity.productId at this point, so the static field must still
			// hold this task's id when parsing ends.
			new ProductStockLoader(activity, context).execute(new String[] { activity.baseUrl,
					ProductDetailsActivity.productId });
			activity.handler.obtainMessage(1003).sendToTarget();
		}
		// Sits outside the try, but because the catch takes every Exception it still runs after a
		// failed parse.
		new ProductExtraLoader(activity, context, true).execute(new String[] { activity.baseUrl, activity.configName,
				ProductDetailsActivity.productId });
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast needs execute to receive a String[] array; separate String arguments would
		// arrive as an Object[] and fail the cast.
		return fetchDetail((String[])params);
	}

	/**
	 * Empty, so progress values passed through onProgressUpdate are ignored.
	 */
	protected void updateProgress(Integer... progress) {
	}

	@Override
	protected void onPostExecute(Object result) {
		applyDetail((String)result);
	}

	@Override
	protected void onPreExecute() {
		// ProductDetailsActivity.setupPager hides the loading view on message 1003.
		if (showProgress) {
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.loadingView.startSpinning();
		}
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		updateProgress((Integer[])values);
	}
}
