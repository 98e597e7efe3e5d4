/*
 * Reports an order as finished, identified by its out trade number, and on success moves from the
 * OrderActivity to PaymentSuccessfulActivity. execute takes the server address and the trade
 * number. submitFinishOrder posts them with an xsrf value and token and returns the response or
 * null. handleFinishResult acts on the response on the UI thread. The constructor stores the
 * context on the activity and the request stores the server address there, so those fields are
 * shared with the other tasks.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.Intent;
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

class FinishOrderTask extends AsyncTask<Object, Object, Object> {
    private String outTradeNo;
    final OrderActivity activity;
    private boolean showProgress;

    public FinishOrderTask(OrderActivity orderActivity, Context context, boolean progress) {
        super();
        this.activity = orderActivity;
        // The context is kept on the activity; the toasts below read it from there.
        this.activity.context = context;
        this.showProgress = progress;
    }

    protected String submitFinishOrder(String... strArr) {
        try {
            this.activity.serverAddress = strArr[0];
            this.outTradeNo = strArr[1];

            JSONObject jb = new JSONObject();
            // The trade number is the only request value, held as JSON under the key OutTradeNO.
            jb.put("OutTradeNO", outTradeNo);

            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
            HttpConnectionParams.setSoTimeout(httpParams, 60000);

            HttpClient httpClient = new DefaultHttpClient(httpParams);
            HttpPost httpPost = new HttpPost(this.activity.serverAddress + "/api/v2.0/order/finish");
            httpPost.setEntity(new ByteArrayEntity(jb.toString().getBytes("UTF8")));
            httpPost.setHeader("json", jb.toString());
            httpPost.setHeader("User-Agent", MainActivity.getUserAgent());

            // The form entity replaces the JSON body; the JSON is still sent in the header.
            List<NameValuePair> p = new ArrayList<>(2);
            // A fresh xsrf value is drawn for every request and paired with the token
            // HashUtil.signKey builds from it.
            String xsrf = HashUtil.randomUuid();
            p.add(new BasicNameValuePair("xsrf", xsrf));
            p.add(new BasicNameValuePair("token", HashUtil.signKey(xsrf)));
            httpPost.setEntity(new UrlEncodedFormEntity(p));

            String httpPostResult = httpClient.execute(httpPost, new BasicResponseHandler());
            // Any failure, including a status of 300 or more, falls to the catch and returns null.
            return !isCancelled() ? httpPostResult : null;
        } catch (Throwable e) {
            return null;
        }
    }

    protected void handleFinishResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int resultCode = jsonObject.getInt("result");
            // Result 1 opens the success screen with the order type and product title as extras
            // and finishes this activity; the toast is shown after finish is called.
            if (resultCode == 1) {
                Intent intent = new Intent(this.activity, PaymentSuccessfulActivity.class);
                intent.putExtra("typeo",this.activity.orderType);
                intent.putExtra("titlep",this.activity.productTitle);
                this.activity.startActivity(intent);
                this.activity.finish();
                Toast.makeText(this.activity.context, "购买成功", Toast.LENGTH_SHORT).show();
            } else if (resultCode == 0) {
                String msg;
                if (jsonObject.has("errormsg")) {
                    msg = jsonObject.getString("errormsg");
                } else {
                    msg = "购买失败";
                }
                Toast.makeText(this.activity.context, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A null or unparseable response is only printed, so the user sees no message.
            e.printStackTrace();
        }
        // This runs after the try, so the loading view is cleared on every outcome.
        if (this.showProgress) {
            this.activity.loadingLayout.setVisibility(View.GONE);
            this.activity.loadingView.stopSpinning();
        }
    }

    protected void updateProgress(Integer... i) {
    }

    protected Object doInBackground(Object... objs) {
        // Copying into a String[] lets the Object varargs reach submitFinishOrder; a non-string
        // element would throw ArrayStoreException.
        return submitFinishOrder(java.util.Arrays.copyOf(objs, objs.length, String[].class));
    }

    protected void onPostExecute(Object result) {
        handleFinishResult((String) result);
    }

    protected void onPreExecute() {
        if (this.showProgress) {
            this.activity.loadingLayout.setVisibility(View.VISIBLE);
            this.activity.loadingView.startSpinning();
        }
    }

    protected void onProgressUpdate(Object... i) {
        updateProgress((Integer[]) i);
    }
}
