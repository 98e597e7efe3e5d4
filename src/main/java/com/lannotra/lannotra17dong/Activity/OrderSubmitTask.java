/*
 * Submits an order for IntegralExchangeActivity off the UI thread. The fifteen positional strings
 * given to execute are kept in fields. Eleven of them go into a JSON object, three go into the
 * query string of /api/v2.0/order/add, and the form body carries a signed random token. On result
 * 1 it shows a success toast, opens MainActivity on tab "0" and finishes the activity; any other
 * result or failure shows the error toast. When showProgress is true, the loading layout and
 * spinner are shown before the request and hidden after it.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.HashUtil;
import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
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

class OrderSubmitTask extends AsyncTask {
    private Context context;
    private boolean showProgress;
    private String userId;
    private String productId;
    private String prepaid;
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
    final IntegralExchangeActivity activity;
    
    public OrderSubmitTask(IntegralExchangeActivity activity, Context context, boolean showProgress) {
        this.activity = activity;
        this.context = context;
        this.showProgress = showProgress;
    }
    
    /**
     * args must hold, in order: server address, user id, product id, prepaid, counts, full price,
     * scene id, used points, payment status, contacts, contacts phone, remarks, invoice type,
     * delivery address id and invoice header. A shorter array throws and yields null, like any
     * other failure.
     */
    protected String submitOrder(String... args) {
        try {
            String serverAddress = args[0];
            userId = args[1];
            productId = args[2];
            prepaid = args[3];
            counts = args[4];
            fullPrice = args[5];
            sceneId = args[6];
            usedPoints = args[7];
            paymentStatus = args[8];
            contacts = args[9];
            contactsPhone = args[10];
            remarks = args[11];
            invoiceType = args[12];
            deliveryAddressId = args[13];
            invoiceHeader = args[14];

            // Contacts, contacts phone and invoice header are not put in this object; they travel
            // in the URL instead.
            JSONObject orderJson = new JSONObject();
            orderJson.put("preorder_userid", userId);
            orderJson.put("preorder_productid", productId);
            orderJson.put("preorder_prepaid", prepaid);
            orderJson.put("preorder_counts", counts);
            orderJson.put("preorder_fullprice", fullPrice);
            orderJson.put("preorder_sceneid", sceneId);
            orderJson.put("preorder_usedpoints", usedPoints);
            orderJson.put("preorder_paymentstatus", paymentStatus);
            orderJson.put("preorder_remarks", remarks);
            orderJson.put("preorder_invoicetype", invoiceType);
            orderJson.put("preorder_deliveryaddressid", deliveryAddressId);

            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
            // Only a 60000 ms connect timeout is set here; unlike LoginTask, no read timeout is
            // configured.
            HttpClient httpClient = new DefaultHttpClient(httpParams);

            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(serverAddress);
            urlBuilder.append("/api/v2.0/order/add");
            urlBuilder.append("?preorder_contacts=");
            // Each query value is URL-encoded as UTF-8, so spaces and non-ASCII text survive. A
            // null value makes encode throw, and the task then returns null.
            urlBuilder.append(URLEncoder.encode(contacts, "utf-8"));
            urlBuilder.append("&preorder_contactsphonenumber=");
            urlBuilder.append(URLEncoder.encode(contactsPhone, "utf-8"));
            urlBuilder.append("&preorder_invoiceheader=");
            urlBuilder.append(URLEncoder.encode(invoiceHeader, "utf-8"));

            HttpPost httpPost = new HttpPost(urlBuilder.toString());
            HttpEntity entity = new ByteArrayEntity(orderJson.toString().getBytes("UTF8"));
            httpPost.setEntity(entity);
            // The JSON is also copied into a header named json. Because the form entity replaces
            // the body below, this header is the only place the eleven order fields reach the
            // server.
            httpPost.setHeader("json", orderJson.toString());
            httpPost.setHeader("User-Agent", "Android");
            
            List nameValuePairs = new ArrayList(2);
            String xsrfToken = HashUtil.randomUuid();
            nameValuePairs.add(new BasicNameValuePair("xsrf", xsrfToken));
            nameValuePairs.add(new BasicNameValuePair("token", HashUtil.signKey(xsrfToken)));
            // The form entity replaces the JSON body set above
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            String response = httpClient.execute(httpPost, new BasicResponseHandler());
            // Cancellation during the request yields null, which handleOrderResult treats as a
            // failure.
            return isCancelled() ? null : response;
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * A null or non-JSON response lands in the catch, which shows the same failure toast as a
     * non-1 result.
     */
    protected void handleOrderResult(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int resultCode = jsonObject.getInt("result");
            if (resultCode == 1) {
                Toast.makeText(context, context.getString(R.string.exchangespy), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, MainActivity.class);
                // The tab extra is the string "0", not an int.
                intent.putExtra("tab", "0");
                activity.startActivity(intent);
                activity.finish();
            } else {
                Toast.makeText(context, context.getString(R.string.exchangespn), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, context.getString(R.string.exchangespn), Toast.LENGTH_SHORT).show();
        }
        
        // Runs after every outcome, success or failure, but only when the task was built with
        // showProgress true.
        if (showProgress) {
            activity.loadingLayout.setVisibility(View.GONE);
            activity.loadingSpinner.stopSpinning();
        }
    }

    protected void reportProgress(Integer... values) {
    }

    /**
     * execute receives a String[], which varargs passes through unchanged, so this cast holds.
     */
    protected Object doInBackground(Object... params) {
        return submitOrder((String[]) params);
    }

    protected void onPostExecute(Object result) {
        handleOrderResult((String) result);
    }

    protected void onPreExecute() {
        if (showProgress) {
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.loadingSpinner.startSpinning();
        }
    }

    protected void onProgressUpdate(Object... values) {
        reportProgress((Integer[]) values);
    }
}
