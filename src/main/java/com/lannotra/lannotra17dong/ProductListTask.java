/*
 * Background task that fetches one page of products from the server and hands the parsed list to
 * IntegralActivity's handler. onPreExecute shows the loading spinner when showProgress is set,
 * doInBackground runs the HTTP GET through fetchProductList, and onPostExecute parses the reply in
 * showProductList on the UI thread. The products become ProductItem objects sent as message 1002
 * for a refresh without a count and 1003 otherwise. hasCount also decides how many string
 * parameters execute must receive.
 */
package com.lannotra.lannotra17dong;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.util.ProductItem;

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

class ProductListTask extends AsyncTask {
    private Context context;
    /**
     * Per-element scratch values, overwritten for each JSON element in showProductList before
     * being copied into a new ProductItem.
     */
    String productName;
    String avatar;
    String area;
    String price;
    String productId,vendorId;
    String marketPrice,dongPrice,hasCoupon,hasPromotion,points;
    private String startPosition;
    private String type;
    /**
     * hasCount selects the four-parameter form and message 1003, refresh selects message 1002, and
     * showProgress toggles the loading spinner.
     */
    private boolean hasCount,showProgress,refresh;

    public ProductListTask(IntegralActivity integralActivity, Context context, boolean hasCount, boolean showProgress, boolean refresh) {
        this.integralActivity = integralActivity;
        this.context = context;
        this.hasCount = hasCount;
        this.showProgress = showProgress;
        this.refresh = refresh;
    }


    /**
     * Expects params as serverAddress, startPosition, count, type when hasCount is true and
     * serverAddress, startPosition, type otherwise; returns the raw body, or null when cancelled
     * or on any failure.
     */
    protected String fetchProductList(String... params) {

        try {
            final String serverAddress = params[0];
            startPosition = params[1];
            String count = null;
            if (hasCount) {
                count = params[2];
                type = params[3];
            } else {
                type = params[2];
            }
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
            HttpConnectionParams.setSoTimeout(httpParams, 60000);
            final HttpClient httpClient = new DefaultHttpClient(httpParams);

            // For server S, start 0, count 20 and type 2 the request is
            // S/api/v2.0/product/list?startposition=0&count=20&type=2; values are concatenated
            // without URL encoding.
            String requestURL = serverAddress
                    + "/api/v2.0/product/list?startposition="
                    + startPosition + "&type=" + type;
            if (count != null) {
                requestURL = serverAddress
                        + "/api/v2.0/product/list?startposition=" + startPosition
                        + "&count=" + count + "&type=" + type;
            }
            HttpGet httpGet = new HttpGet(requestURL);
            httpGet.setHeader("User-Agent", MainActivity.getUserAgent());
            // BasicResponseHandler throws HttpResponseException for a status of 300 or above,
            // which the ClientProtocolException branch catches, yielding null.
            final ResponseHandler<String> responseHandler = new BasicResponseHandler();
            try {
                String data = httpClient.execute(httpGet, responseHandler);
                if (isCancelled())
                    return null;
                return data;
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Throwable httpProtocolException) {
        }
        // Reached by every caught failure, including too few params, so callers get null rather
        // than an exception.
        return null;

    }

    /**
     * Ends the pull-to-refresh first, so the grid stops refreshing even when parsing fails.
     */
    protected void showProductList(String result) {
        integralActivity.refreshGrid.onRefreshComplete();
        try {
            JSONObject obj = new JSONObject(result);
            // Only result 1 counts as success; any other value shows a short failure toast and
            // sends no message.
            int sint = obj.getInt("result");
            if (sint == 1) {
                JSONArray array = obj.getJSONArray("ProductList");
                List<ProductItem> list = new ArrayList<ProductItem>();
                for (int j = 0; j < array.length(); j++) {
                    // getString throws if any key is missing from an element, which aborts the
                    // whole page in the catch below with no message sent.
                    JSONObject jsonObject = array.getJSONObject(j);
                    for (int i2 = 0; i2 < array.length(); i2++) {
                        productId = jsonObject.getString("product_id");
                        avatar = jsonObject.getString("product_avatar");
                        productName = jsonObject.getString("product_name");
                        area = jsonObject.getString("product_area");
                        price = jsonObject.getString("product_price");
                        vendorId = jsonObject.getString("product_vendorid");
                        marketPrice = jsonObject.getString("productmarketprice");
                        dongPrice = jsonObject.getString("product17dongprice");
                        hasCoupon = jsonObject.getString("producthascoupon");
                        hasPromotion = jsonObject.getString("producthaspromotion");
                        points = jsonObject.getString("productpoints");
                    }
                    // dongPrice gets a ￥ prefix, so "12.5" is stored as "￥12.5", while the other
                    // prices are kept as sent.
                    ProductItem bookObj = new ProductItem();
                    bookObj.setProductId(productId);
                    bookObj.setProductName(productName);
                    bookObj.setProductAvatar(avatar);
                    bookObj.setProductArea(area);
                    bookObj.setProductPrice(price);
                    bookObj.setMarketPrice(marketPrice);
                    bookObj.setHasCoupon(hasCoupon);
                    bookObj.setHasPromotion(hasPromotion);
                    bookObj.setPoints(points);
                    bookObj.setDongPrice("￥"+dongPrice);
                    bookObj.setVendorId(vendorId);
                    list.add(bookObj);
                }
                // hasCount wins over refresh: both set sends 1003, refresh alone sends 1002,
                // neither sends 1003, each carrying the list in message.obj.
                if (hasCount) {
                    integralActivity.refreshGrid.onRefreshComplete();
                    Message message = integralActivity.handler.obtainMessage(1003);
                    message.obj = list;
                    message.sendToTarget();
                } else if (refresh) {
                    integralActivity.refreshGrid.onRefreshComplete();
                    Message message = integralActivity.handler.obtainMessage(1002);
                    message.obj = list;
                    message.sendToTarget();
                } else {
                    Message message = integralActivity.handler.obtainMessage(1003);
                    message.obj = list;
                    message.sendToTarget();
                }

            } else {
                Toast.makeText(context, "链接失败", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // A malformed body is only logged; the spinner is still stopped below.
            e.printStackTrace();
        }
        // Mirrors onPreExecute, so the spinner is hidden only when it was shown.
        if (showProgress) {
            integralActivity.loadingLayout.setVisibility(View.GONE);
            integralActivity.loadingSpinner.stopSpinning();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // params must be a String[] at run time for this cast to succeed.
        return this.fetchProductList((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.showProductList((String) result);
    }

    @Override
    protected void onPreExecute() {
        if (this.showProgress) {
            integralActivity.loadingLayout.setVisibility(View.VISIBLE);
            integralActivity.loadingSpinner.startSpinning();
        }
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        this.reportProgress((Integer[]) values);
    }


    protected void reportProgress(Integer... progress) {
    }

    /**
     * showProductList and onPreExecute reach refreshGrid, handler, loadingLayout and
     * loadingSpinner through this activity.
     */
    final IntegralActivity integralActivity;
}
