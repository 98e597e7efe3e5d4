/*
 * Posts a user id and an order id to a given URL on a background thread, and shows a success toast
 * when the JSON reply has result 1. doInBackground hands its args to submitOrderAction, which
 * sends the request and returns the raw body or null. onPostExecute passes that value to
 * handleActionResult, which parses it on the UI thread and then calls the base class's
 * onPostExecute. The uid and orderId fields keep the values from the most recent call.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.widget.Toast;

import com.lannotra.lannotra17dong.HashUtil;
import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.util.BaseHttpTask;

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

class OrderRequestTask extends BaseHttpTask<String, Integer, String> {

    final OrderDetailsActivity activity;
    private String uid;
    private String orderId;

    public OrderRequestTask(OrderDetailsActivity activity, String host, boolean showProgress, Context context) {
        super(host, showProgress, context);
        this.activity = activity;
    }

    /**
     * Expects args in the order URL, UID, order id; fewer than three args throws, and the outer
     * catch turns that into a null result.
     */
    protected String submitOrderAction(String... args) {
        String result = null;
        try{
            String host = args[0];
            uid = args[1];
            orderId = args[2];

            JSONObject jSendObject = new JSONObject();
            jSendObject.put("UID", uid);
            jSendObject.put("OrderID", orderId);

            HttpParams httpParameters = new BasicHttpParams();
            // Both the connect and read timeouts are 60000 ms, so a stalled server can hold the
            // background thread for up to a minute per phase.
            int timeoutConnection = 60000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 60000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            HttpClient httpclient = new DefaultHttpClient(httpParameters);
            HttpPost httppost = new HttpPost(host);

            ByteArrayEntity entity = new ByteArrayEntity(jSendObject.toString().getBytes("UTF8"));
            httppost.setEntity(entity);
            httppost.setHeader("json", jSendObject.toString());
            httppost.setHeader("User-Agent", MainActivity.getUserAgent());

            // CSRF Nonce and Signature
            List<NameValuePair> nvps = new ArrayList<NameValuePair>(2);
            // A fresh random nonce is made for each request and signed with HashUtil.signKey, and
            // the pair is sent together so the server can match them.
            String nonce = HashUtil.randomUuid();
            nvps.add(new BasicNameValuePair("xsrf", nonce));
            nvps.add(new BasicNameValuePair("token", HashUtil.signKey(nonce)));
            // This form body of xsrf and token replaces the JSON entity set earlier, so the JSON
            // reaches the server only through the json header.
            httppost.setEntity(new UrlEncodedFormEntity(nvps));

            String responseBody = httpclient.execute(httppost, new BasicResponseHandler());
            // If the task was cancelled while the request was in flight, the body is dropped and
            // null is returned.
            if (!isCancelled())
                result = responseBody;
        }catch(Throwable e){
            result = null;
        }
        return result;
    }

    /**
     * A null or non-JSON response, or one without an integer result field, throws inside the try
     * and is only logged. Any result other than 1 shows nothing.
     */
    protected void handleActionResult(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            int result = responseObject.getInt("result");
            if(result == 1){
                Toast.makeText(activity.getApplicationContext(), "成功", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after parsing whatever the outcome, so the base class's post-execute handling is
        // never skipped.
        super.onPostExecute(response);
    }

    @Override
    protected String doInBackground(String... args) {
        String result = submitOrderAction(args);
        return result;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        handleProgress(progress);
    }

    @Override
    protected void onPostExecute(String result) {
        handleActionResult(result);
    }

    protected void handleProgress(Integer... progress) {

    }
}
