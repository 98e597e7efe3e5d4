/*
 * Loads the advertisements for a SlideShowView in the background and turns the server's JSON into
 * the slideshow's data. doInBackground builds a GET request from three string parameters (type,
 * start position, count) and returns the response body, or null on any failure or cancellation.
 * onPostExecute then hands that text to parseAdvertisements on the main thread. The parse writes
 * into state owned by the view: it empties imageUrls, dotViews and imageViews, uses the view's
 * categoryName fields as scratch space for each ad, and appends one ads_avatar value and one
 * AdInfo per array element. Finally it sets imageCount and calls SlideShowView.buildViews.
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

class AdvertisementLoadTask extends AsyncTask<String, Integer, String> {

    private Context context;
    /**
     * Read once from the defaultServerAddress string resource in the constructor; every request
     * URL starts with it.
     */
    private String serverAddress;
    private String adType;
    private String startPosition;
    /**
     * Holds the ads_avatar value of the element being parsed. It goes both into that element's
     * AdInfo and into view.imageUrls, and is set to "" when the key is missing.
     */
    private String avatar;
    /**
     * The slideshow that owns the lists and categoryName fields this task fills; the parse writes
     * straight into it instead of returning a value.
     */
    final SlideShowView view;

    public AdvertisementLoadTask(SlideShowView view, Context context) {
        super();
        this.view = view;
        this.context = context;
        // The context must be non-null here, because the server address is resolved from resources
        // during construction.
        this.serverAddress = this.context.getString(R.string.defaultServerAddress);
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(String... params) {
        // AsyncTask runs this on a worker thread, so the blocking HTTP call below stays off the
        // main thread.
        return fetchAdvertisements(params);
    }

    // 这里的 result 就是上面返回的结果
    @Override
    protected void onPostExecute(String result) {
        // Runs on the main thread, which is where the view's lists are changed and buildViews is
        // called.
        parseAdvertisements(result);
    }

    // 这里的 values 就是上面的 progress
    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

    // 执行耗时的任务
    protected String fetchAdvertisements(String... params) {
        // Stays null unless a response body arrives, so every failure path below ends in a null
        // return.
        String result = null;
        try {
            String serverString = this.serverAddress;
            // Parameter order is type, start position, count. With fewer than three parameters
            // this throws, the Throwable catch swallows it, and the method returns null.
            adType = params[0];
            startPosition = params[1];
            String count = params[2];

            HttpParams httpParameters = new BasicHttpParams(); //HttpParams用了存储Http的请求信息的参数
            // Both timeouts are in milliseconds, so connecting and each socket read may each wait
            // up to 60 seconds.
            int timeoutConnection = 60000; //设置连接的超时
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 60000; //设置socket连接的超时
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            HttpClient httpclient = new DefaultHttpClient(httpParameters);

            // With parameters "1", "0" and "5", the path appended to the server address is
            // /api/v2.0/product/advertised?type=1&startposition=0&count=5.
            String url = serverString + "/api/v2.0/product/advertised?type=" + adType + "&startposition=" +
                    startPosition + "&count=" + count;
            HttpGet httpGet = new HttpGet(url);
            httpGet.setHeader("User-Agent", MainActivity.getUserAgent());

            try {
                // Create a response handler
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                // BasicResponseHandler returns the body as text for 2xx replies. For a status of
                // 300 or more it throws HttpResponseException, a ClientProtocolException, which is
                // caught below and leaves result null.
                String responseBody = httpclient.execute(httpGet, responseHandler);

                // When the task was cancelled, AsyncTask calls onCancelled instead of
                // onPostExecute, so a body that arrives late is dropped.
                if (isCancelled()) {
                    return null;
                } else {
                    result = responseBody;
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (Throwable ignore) {
        }

        // Either the raw JSON text or null; parseAdvertisements receives it unchanged.
        return result;
    }

    // 析广告
    protected void parseAdvertisements(String result) {
        try {
            // A null or malformed result fails here and falls to the catch at the end, leaving the
            // view's lists untouched.
            JSONObject rootObject = new JSONObject(result);
            int resultCode = rootObject.getInt("result");
            // Only result code 1 changes the slideshow. Any other code leaves the current images
            // and dots as they were.
            if (resultCode == 1 ) {
                JSONArray productsArray = rootObject.getJSONArray("AllAdvertisedProduct");

                // The lists are emptied before the refill, so images and dots from an earlier load
                // do not stay in the slideshow.
                view.imageUrls.clear();
                view.dotViews.clear();
                view.imageViews.clear();
                for (int index = 0; index < productsArray.length(); index++) {
                    // The cast assumes each array element is a JSON object. Any other element
                    // throws, and the parse stops in the catch below.
                    JSONObject categoryObject = (JSONObject)productsArray.get(index);
                    int position = categoryObject.length();
                    //广告的具体参数
                    for (int i = 0; i < position;i++) {
                        // Each ad field becomes "" when its key is absent, so the values handed to
                        // AdInfo below are strings read from this element or "".
                        if (categoryObject.has("ads_id")) {
                            view.categoryName1 = categoryObject.getString("ads_id");
                        } else {
                            view.categoryName1 = "";
                        }
                        if (categoryObject.has("ads_publisher")) {
                            view.categoryName2 = categoryObject.getString("ads_publisher");
                        } else {
                            view.categoryName2 = "";
                        }
                        if (categoryObject.has("ads_platform")) {
                            view.categoryName3 = categoryObject.getString("ads_platform");
                        } else {
                            view.categoryName3 = "";
                        }
                        if (categoryObject.has("ads_avatar")) {
                            avatar = categoryObject.getString("ads_avatar");
                        } else {
                            avatar = "";
                        }
                        if (categoryObject.has("ads_externalurl")) {
                            view.categoryName4 = categoryObject.getString("ads_externalurl");
                        } else {
                            view.categoryName4 = "";
                        }
                        if (categoryObject.has("ads_externalproductid")) {
                            view.categoryName6 = categoryObject.getString("ads_externalproductid");
                        } else {
                            view.categoryName6="";
                        }
                        if (categoryObject.has("ads_begintime")) {
                            view.categoryName7 = categoryObject.getString("ads_begintime");
                        } else {
                            view.categoryName7="";
                        }
                        if (categoryObject.has("ads_endtime")) {
                            view.categoryName8 = categoryObject.getString("ads_endtime");
                        } else {
                            view.categoryName8="";
                        }
                        if (categoryObject.has("adstarget")) {
                            view.categoryName9= categoryObject.getString("adstarget");
                        } else {
                           view. categoryName9="";
                        }
                    }
                    // The AdInfo copies the common fields from the view's scratch fields. The
                    // target-specific fields are added in the branches that follow.
                    AdInfo adInfo=new AdInfo();
                    adInfo.setId(view.categoryName1);
                    adInfo.setPublisher(view.categoryName2);
                    adInfo.setPlatform(view.categoryName3);
                    adInfo.setAvatar(avatar);
                    adInfo.setExternalUrl(view.categoryName4);
                    adInfo.setSpecialTopicUrl(view.categoryName5);
                    adInfo.setExternalProductId(view.categoryName6);
                    adInfo.setBeginTime(view.categoryName7);
                    adInfo.setEndTime(view.categoryName8);
                    adInfo.setTarget(view.categoryName9);
                    // The adstarget value picks which extra keys are read from this element. A
                    // target other than these four strings adds only the common fields.
                    if (view.categoryName9.equals("product")){
                        String vendorId = "";
                        if (categoryObject.has("productid")) {
                        // A JSON null here comes back from getString as the text "null", which
                        // SlideItemClickListener checks for before opening a product.
                        vendorId = categoryObject.getString("productid");
                    } else {
                        vendorId= "";
                    }
                        adInfo.setProductId(vendorId);
                    }
                    else if(view.categoryName9.equals("productlist")) {
                        String productType = "";
                        // Unlike the other keys, productfilter is required. getString throws when
                        // it is absent, which ends the whole parse in the catch, so buildViews is
                        // not reached. Its text is parsed again as its own JSON object.
                        JSONObject productList = new JSONObject(categoryObject.getString("productfilter"));

                        if (productList.has("producttype")) {
                            productType = productList.getString("producttype");
                        } else {
                            productType = "";
                        }
                        adInfo.setProductType(productType);
                        String item = "";
                        String location = "";
                        String age = "";
                        String vendor = "";
                        String pdestplace = "";
                        String pitem = "";
                        String ptype = "";
                        String pvendor = "";
                        String plocations = "";


                        // Each filter key missing from productfilter is stored as "", so the
                        // intent extras built from it later are never absent.
                        if (productList.has("item")) {
                            item = productList.getString("item");
                        } else {
                            item = "";
                        }
                        if (productList.has("location")) {
                            location = productList.getString("location");
                        } else {
                            location = "";
                        }
                        if (productList.has("age")) {
                            age = productList.getString("age");
                        } else {
                            age = "";
                        }
                        if (productList.has("vendor")) {
                            vendor = productList.getString("vendor");
                        } else {
                            vendor = "";
                        }
                        if (productList.has("pdestplace")) {
                            pdestplace= productList.getString("pdestplace");
                        } else {
                            pdestplace = "";
                        }
                        if (productList.has("pitem")) {
                            pitem = productList.getString("pitem");
                        } else {
                            pitem = "";
                        }
                        if (productList.has("ptype")) {
                            ptype = productList.getString("ptype");
                        } else {
                            ptype= "";
                        }
                        if (productList.has("pvendor")) {
                            pvendor = productList.getString("pvendor");
                        } else {
                            pvendor = "";
                        }
                        if (productList.has("plocations")) {
                            plocations= productList.getString("plocations");
                        } else {
                            plocations= "";
                        }

                        adInfo.setItem(item);
                        adInfo.setLocation(location);
                        adInfo.setAge(age);
                        adInfo.setVendor(vendor);
                        adInfo.setDestPlace(pdestplace);
                        adInfo.setPitem(pitem);
                        adInfo.setPtype(ptype);
                        adInfo.setPvendor(pvendor);
                        adInfo.setPlocations(plocations);

                    }
                    else if(view.categoryName9.equals("specialtopic")){
                        String specialtopicurl="";
                        if (categoryObject.has("specialtopicurl")) {
                            specialtopicurl= categoryObject.getString("specialtopicurl");
                        } else {
                            specialtopicurl= "";
                        }
                        // Replaces the special-topic URL that was set from view.categoryName5 a
                        // few lines above.
                        adInfo.setSpecialTopicUrl(specialtopicurl);
                    }
                    else if(view.categoryName9.equals("topic")){
                        String topicid="";
                        if (categoryObject.has("topicid")) {
                            topicid= categoryObject.getString("topicid");
                        } else {
                            topicid="";
                        }
                        adInfo.setTopicId(topicid);
                    }
                    // The avatar and the AdInfo for each element are appended in the same step,
                    // one of each per array element.
                    view.imageUrls.add(avatar);
                    view.cachedBitmaps.add(adInfo);
                }
                // imageCount is taken from imageUrls after the loop, so it counts this response's
                // elements.
                view.imageCount = view.imageUrls.size();
                // Called only after all lists are filled, so the rebuilt views see the complete
                // set of ads.
                SlideShowView.buildViews(view, context);
            }
        } catch (Exception e) {
            // Any parsing or cast failure is only logged. The lists may then be partly refilled,
            // and buildViews is skipped.
            e.printStackTrace();
        }
    }

    // 更新执行进度
    protected void updateProgress(Integer... progress) {

    }

}
