/*
 * Fetches one product's details in the background and opens ProductDetailsActivity with them.
 * doInBackground sends a GET with the product id from the first parameter and returns the body, or
 * null on any failure or cancellation. onPostExecute parses that body on the main thread. Result
 * code 1 fills the task's fields and starts the detail screen with those values as intent extras.
 * Any other code shows a toast. The title extra is derived through SlideShowView.getCategoryName
 * unless the travel type marks the product otherwise.
 */
package com.lannotra.lannotra17dong;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lannotra.lannotra17dong.Activity.ProductDetailsActivity;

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
import org.json.JSONObject;

/**
 * 查看产品详细信息
 */
class ProductDetailTask extends AsyncTask<String, Integer, String> {

    private Context context;
    /**
     * Set first from the request parameter and then overwritten with the product_id the server
     * returns.
     */
    private String productId;
    private String serverAddress;
    /**
     * These package-visible fields keep the values of the last successful parse after the activity
     * has been started.
     */
    String productType;
    private String vendorId;
    private String travelType;
    String marketPrice;
    String price17dong;
    String hasCoupon;
    String hasPromotion;
    String points;
    final SlideShowView view;

    public ProductDetailTask(SlideShowView view, Context context) {
        super();
        this.view = view;
        this.context = context;
        // The context must be non-null, since the server address comes from its resources, and it
        // is later used to start the activity and show the toast.
        this.serverAddress = this.context.getString(R.string.defaultServerAddress);
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(String... params) {
        return fetchProductDetail(params);
    }

    // 这里的 result 就是上面返回的结果
    @Override
    protected void onPostExecute(String result) {
        parseProductDetail(result);
    }

    // 这里的 values 就是上面的 progress
    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

    // 执行耗时的任务
    protected String fetchProductDetail(String... params) {
        String result = null;
        try {
            String serverString = this.serverAddress;
            // Only the first parameter is read. An empty parameter list throws, is swallowed by
            // the Throwable catch, and gives a null result.
            productId = params[0];

            HttpParams httpParameters = new BasicHttpParams(); //HttpParams用了存储Http的请求信息的参数
            int timeoutConnection = 60000; //设置连接的超时
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 60000; //设置socket连接的超时
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            HttpClient httpclient = new DefaultHttpClient(httpParameters);

            // For product id "42" the path appended to the server address is
            // /api/v2.0/product/searchdetail?pid=42.
            String url = serverString + "/api/v2.0/product/searchdetail?pid=" + productId;
            HttpGet httpGet = new HttpGet(url);
            httpGet.setHeader("User-Agent", MainActivity.getUserAgent());

            try {
                // Create a response handler
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                // Replies with a status of 300 or more throw from BasicResponseHandler and are
                // caught below, leaving result null.
                String responseBody = httpclient.execute(httpGet, responseHandler);

                // A cancelled task gets onCancelled instead of onPostExecute, so no detail screen
                // is opened.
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

        return result;
    }

    // 析产品详情
    protected void parseProductDetail(String result) {
        try {
            // A null body from a failed fetch fails here and is caught below, so neither the
            // activity nor the toast appears.
            JSONObject rootObject = new JSONObject(result);
            int resultCode = rootObject.getInt("result");

            // Result code 1 opens the detail screen. Any other code shows the lianjias string as a
            // short toast instead.
            if (resultCode == 1 ) {
                JSONObject productsArray = rootObject.getJSONObject("SearchedProductDetail");

                // Every key read here is required. A missing one makes getString throw, so the
                // parse ends in the catch and no screen opens.
                productId = productsArray.getString("product_id");
                productType = productsArray.getString("product_type");
                vendorId = productsArray.getString("product_vendorid");
                travelType = productsArray.getString("product_traveltype");
                marketPrice = productsArray.getString("productmarketprice");
                price17dong  = productsArray.getString("product17dongprice");
                hasCoupon = productsArray.getString("producthascoupon");
                hasPromotion = productsArray.getString("producthaspromotion");
                points = productsArray.getString("productpoints");

                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("product_id", productId);
                intent.putExtra("product_vendorid", vendorId);
                // Both prices are passed as display text with the yuan sign prepended, so a
                // marketPrice of "99" becomes "￥99".
                intent.putExtra("productmarketprice", "￥" + marketPrice);
                intent.putExtra("product17dongprice", "￥" + price17dong);
                intent.putExtra("producthascoupon", hasCoupon);
                intent.putExtra("producthaspromotion", hasPromotion);
                intent.putExtra("productpoints", points);
                // Travel types "4" and "5" get the fixed title 比赛报名. Every other travel type gets
                // a title looked up from the product type through SlideShowView.getCategoryName.
                if (!travelType.equals("4") && !travelType.equals("5")){
                    String type = productType;
                    String title1 = SlideShowView.getCategoryName(view, type);
                    intent.putExtra("title", title1);
                }else{
                    String title1="比赛报名";
                    intent.putExtra("title", title1);
                }
                // The type extra is always the raw product_type, whichever title branch was taken.
                intent.putExtra("type", productType);
                context.startActivity(intent);
            } else {
                Toast.makeText(context, context.getString(R.string.lianjias), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 更新执行进度
    protected void updateProgress(Integer... progress) {

    }

}
