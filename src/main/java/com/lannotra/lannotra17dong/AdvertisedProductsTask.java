/*
 * Loads the advertised-product feed while the splash screen is showing. doInBackground does a
 * blocking HTTP GET, and onPostExecute parses the JSON on the UI thread. Each named ad section
 * goes to screen.parseAds, while entries of AllAdvertisedProduct become AdInfo objects appended to
 * the static splashScreen.cachedAds, with their avatar strings in splashScreen.extraAds. Whatever
 * happens during fetching or parsing, it then starts IconListTask, so the splash sequence
 * continues even when this request fails.
 */
package com.lannotra.lannotra17dong;

import android.content.Context;
import android.os.AsyncTask;

import com.lannotra.lannotra17dong.util.AdInfo;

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
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告产品加载
 * 
 * @see android.os.AsyncTask
 * 
 */
class AdvertisedProductsTask extends AsyncTask<String, Integer, String> {
	/**
	 * Splash screen that receives the parsed ad sections; its serverAddress is passed on to
	 * IconListTask.
	 */
	final splashScreen screen;
	private Context context;
	private String serverAddress;
	/**
	 * Scratch fields filled for each product in parseAdvertisedProducts. Because they are fields
	 * and not locals, a product whose JSON object has no keys keeps the previous product's values.
	 */
	private String adId;
	private String adPublisher;
	private String adPlatform;
	private String adAvatar;
	private String adExternalUrl;
	private String adExternalProductId;
	private String adBeginTime;
	private String adEndTime;
	private String adsTarget;

	public AdvertisedProductsTask(splashScreen screen, Context context) {
		this.screen = screen;
		this.context = context;
		// The base URL comes from the defaultServerAddress string resource, so context must
		// already be usable when the task is built.
		this.serverAddress = this.context.getString(R.string.defaultServerAddress);
	}

	protected void onPreExecute() {

	}

	@Override
	protected String doInBackground(String... params) {
		// The params are passed along, but the request URL is built from the serverAddress field
		// and not from them.
		String featuredListResponse = fetchAdvertisedProducts(params);
		return featuredListResponse;
	}
	
	@Override
	protected void onProgressUpdate(Integer... progress) {
		reportProgress(progress);
	}
	
	@Override
	protected void onPostExecute(String featuredListResponse) {
		parseAdvertisedProducts(featuredListResponse);
	}

	protected String fetchAdvertisedProducts(String... params) {
		String serverAddress = null;
		StringBuilder getFeaturedListBuilder = null;
		try {
			serverAddress = this.serverAddress;
			HttpParams httpParameters = new BasicHttpParams();
			// Both the connect and read timeouts are 60000 ms, so a stalled server can hold the
			// background thread for up to a minute in each phase.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
			HttpConnectionParams.setSoTimeout(httpParameters, 60000);
			HttpClient client = new DefaultHttpClient(httpParameters);
			getFeaturedListBuilder = new StringBuilder();
			getFeaturedListBuilder.append(serverAddress);
			getFeaturedListBuilder.append("/api/v2.0/product/advertised");
			// The path is appended as-is, so a base address ending in '/' would produce a doubled
			// slash in the URL.
			HttpGet get = new HttpGet(getFeaturedListBuilder.toString());
			get.setHeader("User-Agent", MainActivity.getUserAgent());
			try {
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// BasicResponseHandler returns the body as a string and throws
				// HttpResponseException, a ClientProtocolException, for status 300 or above, so
				// such replies end up as a null result.
				String getFeaturedListString = client.execute(get, responseHandler);
				// If the task has been cancelled, discard the response
				if (isCancelled()) {
					getFeaturedListString = null;
				}
				return getFeaturedListString;
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Throwable t) {
		}
		// Every failure path returns null, including a Throwable swallowed by the outer catch. In
		// parseAdvertisedProducts that null makes the JSONObject constructor throw, and its catch
		// handles it.
		return null;
	}

	protected void parseAdvertisedProducts(String fetchAdvertisedProductsResponse) {
		try {
			JSONObject responseObject = new JSONObject(fetchAdvertisedProductsResponse);
			// Only result == 1 counts as success. Any other value skips all parsing but still
			// reaches the finally block, and a missing "result" key throws.
			int result = responseObject.getInt("result");
			if (result == 1) {
				JSONArray productList = responseObject.getJSONArray("AllAdvertisedProduct");
				// getJSONArray throws if a key is absent or is not an array. That aborts the
				// remaining sections and the whole product list, and the catch below only logs it.
				JSONArray bigads = responseObject.getJSONArray("BigAdsInfo");
				screen.parseAds(bigads, "bigads");
				JSONArray smalads = responseObject.getJSONArray("SmallAdsInfo");
				screen.parseAds(smalads, "smaads");
				JSONArray r1_1 = responseObject.getJSONArray("R1_1");
				screen.parseAds(r1_1, "R1_1");
				JSONArray r1_2 = responseObject.getJSONArray("R1_2");
				screen.parseAds(r1_2, "R1_2");
				JSONArray r1_3 = responseObject.getJSONArray("R1_3");
				screen.parseAds(r1_3, "R1_3");
				JSONArray r2_1 = responseObject.getJSONArray("R2_1");
				screen.parseAds(r2_1, "R2_1");
				JSONArray r2_2 = responseObject.getJSONArray("R2_2");
				screen.parseAds(r2_2, "R2_2");
				JSONArray r3_1 = responseObject.getJSONArray("R3_1");
				screen.parseAds(r3_1, "R3_1");
				JSONArray r3_2 = responseObject.getJSONArray("R3_2");
				screen.parseAds(r3_2, "R3_2");
				JSONArray r3_3 = responseObject.getJSONArray("R3_3");
				screen.parseAds(r3_3, "R3_3");
				JSONArray r4_1 = responseObject.getJSONArray("R4_1");
				screen.parseAds(r4_1, "R4_1");
				JSONArray r4_2 = responseObject.getJSONArray("R4_2");
				screen.parseAds(r4_2, "R4_2");
				JSONArray r4_3 = responseObject.getJSONArray("R4_3");
				screen.parseAds(r4_3, "R4_3");
				JSONArray rb = responseObject.getJSONArray("RB");
				screen.parseAds(rb, "RB");
				splashScreen.extraAds.clear();
				for (int i = 0; i < productList.length(); i++) {
					JSONObject featuredProduct = (JSONObject) productList.get(i);
					// The inner loop runs once per key in the object and reads the same keys on
					// each pass, so the result equals a single read. Missing keys become empty
					// strings.
					for (int j = 0; j < featuredProduct.length(); j++) {
						adId = featuredProduct.has("ads_id") ? featuredProduct.getString("ads_id") : "";
						adPublisher = featuredProduct.has("ads_publisher") ? featuredProduct.getString("ads_publisher")
								: "";
						adPlatform = featuredProduct.has("ads_platform") ? featuredProduct.getString("ads_platform")
								: "";
						adAvatar = featuredProduct.has("ads_avatar") ? featuredProduct.getString("ads_avatar") : "";
						adExternalUrl = featuredProduct.has("ads_externalurl") ? featuredProduct
								.getString("ads_externalurl") : "";
						adExternalProductId = featuredProduct.has("ads_externalproductid") ? featuredProduct
								.getString("ads_externalproductid") : "";
						adBeginTime = featuredProduct.has("ads_begintime") ? featuredProduct
								.getString("ads_begintime") : "";
						adEndTime = featuredProduct.has("ads_endtime") ? featuredProduct.getString("ads_endtime") : "";
						adsTarget = featuredProduct.has("adstarget") ? featuredProduct.getString("adstarget") : "";
					}
					AdInfo adInfo = new AdInfo();
					adInfo.setId(adId);
					adInfo.setPublisher(adPublisher);
					adInfo.setPlatform(adPlatform);
					adInfo.setAvatar(adAvatar);
					adInfo.setExternalUrl(adExternalUrl);
					adInfo.setExternalProductId(adExternalProductId);
					adInfo.setBeginTime(adBeginTime);
					adInfo.setEndTime(adEndTime);
					adInfo.setTarget(adsTarget);
					// adsTarget decides which extra fields are copied: a product id, a parsed
					// product filter, a special-topic URL or a topic id. Any other target keeps
					// only the common fields.
					if (adsTarget.equals("product")){
						String productid = featuredProduct.has("productid") ? featuredProduct.getString("productid") : "";
						adInfo.setProductId(productid);
					}else if(adsTarget.equals("productlist")){
						// productfilter is read without a has() check, so a productlist ad without
						// that key throws and the outer catch stops all later products. Its value
						// is itself a JSON string, which is parsed a second time.
						String productfilter = featuredProduct.getString("productfilter");
						JSONObject productflt=new JSONObject(productfilter);
						String producttype = productflt.has("producttype") ? productflt.getString("producttype") : "";
						adInfo.setProductType(producttype);
						String item = productflt.has("item") ? productflt.getString("item") : "";
						String location = productflt.has("location") ? productflt.getString("location") : "";
						String age = productflt.has("age") ? productflt.getString("age") : "";
						String vendor = productflt.has("vendor") ? productflt.getString("vendor") : "";
						String pdestplace = productflt.has("pdestplace") ? productflt.getString("pdestplace"):"";
						String pitem = productflt.has("pitem") ? productflt.getString("pitem"):"";
						String ptype = productflt.has("ptype") ? productflt.getString("ptype"):"";
						String pvendor = productflt.has("pvendor") ? productflt.getString("pvendor"):"";
						String plocations = productflt.has("plocations") ? productflt.getString("plocations"):"";
						adInfo.setItem(item);
						adInfo.setLocation(location);
						adInfo.setAge(age);
						adInfo.setVendor(vendor);
						adInfo.setDestPlace(pdestplace);
						adInfo.setPitem(pitem);
						adInfo.setPtype(ptype);
						adInfo.setPvendor(pvendor);
						adInfo.setPlocations(plocations);
					}else if(adsTarget.equals("specialtopic")){
						String specialtopicurl = featuredProduct.has("specialtopicurl") ? featuredProduct.getString("specialtopicurl") : "";
						adInfo.setSpecialTopicUrl(specialtopicurl);
					}else if(adsTarget.equals("topic")){
						String topicid = featuredProduct.has("topicid") ? featuredProduct.getString("topicid") : "";
						adInfo.setTopicId(topicid);
					}
					// Each product appends one avatar and one AdInfo in the same step, so the
					// avatars added in this call line up with the AdInfo objects added in this
					// call. Both lists are static on splashScreen and outlive this task.
					splashScreen.extraAds.add(adAvatar);
					splashScreen.cachedAds.add(adInfo);
				}
			}
		} catch (Exception ex) {
			// Errors are only logged. The finally block then starts IconListTask with
			// screen.serverAddress, so the splash flow continues with whatever ads were parsed
			// before the error.
			ex.printStackTrace();
		}finally{
			// 加载图标
			new IconListTask(screen, context).execute(new String[] {screen.serverAddress});
		}
		
	}

	

	/**
	 * Called from onProgressUpdate; it has no body, so progress reports have no visible effect.
	 */
	protected void reportProgress(Integer... progress) {
		
	}

}
