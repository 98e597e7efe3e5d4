/*
 * Places an order in the background and then starts payment on the UI thread. sendOrderRequest
 * reads positional string arguments into fields, builds a JSON order object and POSTs it to host +
 * "/api/v2.0/order/add". The contact, phone, notes and invoice-header values go in the query
 * string. handleOrderResponse parses the reply and stores the trade number on the shared
 * OrderActivity. It then either starts FinishOrderTask when the displayed price is zero or free,
 * or calls the activity's pay(). When showProgress is set, the loading spinner is shown before the
 * request and hidden after the reply is handled.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.HashUtil;

import java.net.URLEncoder;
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

/**
 * 提交订单
 */
class CreateOrderTask3 extends AsyncTask<String, Integer, String> {

    /**
     * Shared with the activity: this task reads its price view and spinner and writes outTradeNo,
     * all from UI-thread callbacks.
     */
    final OrderActivity orderActivity;
    private Context context;
    private boolean showProgress = true;

    private String userId;
    private String productId;
    private String prepaid;
    private String counts;
    private String fullPrice;
    private String sceneId;
    private String usedPoints;
    private String paymentStatus;
    private String contacts;
    private String contactsPhoneNumber;
    private String remarks;
    private String invoiceType;
    private String deliveryAddressId;
    private String invoiceHeader;
    private String notes;

    public CreateOrderTask3(OrderActivity orderActivity, Context context, boolean showProgress) {
        this.orderActivity = orderActivity;
        this.context = context;
        this.showProgress = showProgress;
    }

    /**
     * Argument order is host, user id, product id, prepaid, counts, full price, scene id, used
     * points, payment status, contacts, phone, remarks, invoice type, address id, invoice header,
     * and notes at args[16]. Callers must therefore pass at least 17 values; fewer throws an index
     * error, which the catch turns into a null result.
     */
    protected String sendOrderRequest(String... args) {
        String result = null;
        try {
            String host = args[0];
            userId = args[1];
            productId = args[2];
            prepaid = args[3];
            counts = args[4];
            fullPrice = args[5];
            sceneId = args[6];
            usedPoints = args[7];
            paymentStatus = args[8];
            contacts = args[9];
            contactsPhoneNumber = args[10];
            remarks = args[11];
            invoiceType = args[12];
            deliveryAddressId = args[13];
            invoiceHeader = args[14];
            notes = args[16];

            // A missing value and the literal text "null" both become empty, so URLEncoder.encode
            // below gets a real string and the server never receives the word null as notes.
            if (notes == null || notes.equals("null"))
                notes = "";

            JSONObject jSendObject = new JSONObject();
            jSendObject.put("preorder_userid", userId);
            jSendObject.put("preorder_productid", productId);
            jSendObject.put("preorder_prepaid", prepaid);
            jSendObject.put("preorder_counts", counts);
            jSendObject.put("preorder_fullprice", fullPrice);
            jSendObject.put("preorder_sceneid", sceneId);
            jSendObject.put("preorder_usedpoints", usedPoints);
            jSendObject.put("preorder_paymentstatus", paymentStatus);
            jSendObject.put("preorder_remarks", remarks);
            jSendObject.put("preorder_invoicetype", invoiceType);
            jSendObject.put("preorder_deliveryaddressid", deliveryAddressId);
            jSendObject.put("preorder_notes", notes);



            HttpParams httpParameters = new BasicHttpParams();
            // Connect and read timeouts are both 60 seconds, so a stalled server holds this
            // background thread for up to a minute before the catch returns null.
            int timeoutConnection = 60000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 60000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            HttpClient httpclient = new DefaultHttpClient(httpParameters);
            // These four values are sent URL-encoded as UTF-8; a null contacts, phone or invoice
            // header makes encode throw, giving a null result.
            String requestUrl = host + "/api/v2.0/order/add?preorder_contacts=" + URLEncoder.encode(contacts, "utf-8")
                                + "&preorder_contactsphonenumber=" + URLEncoder.encode(contactsPhoneNumber, "utf-8")
                                + "&preorder_notes=" + URLEncoder.encode(notes, "utf-8")
                                + "&preorder_invoiceheader=" + URLEncoder.encode(invoiceHeader, "utf-8");

            HttpPost httppost = new HttpPost(requestUrl);
            ByteArrayEntity entity = new ByteArrayEntity(jSendObject.toString().getBytes("UTF8"));
            httppost.setEntity(entity);
            httppost.setHeader("json", jSendObject.toString());
            httppost.setHeader("User-Agent", "Android");
            // CSRF Nonce and Signature
            List<NameValuePair> nvps = new ArrayList<NameValuePair>(2);
            // A fresh random nonce is sent as form field xsrf together with HashUtil's signature
            // of it as token.
            String nonce = HashUtil.randomUuid();
            nvps.add(new BasicNameValuePair("xsrf", nonce));
            nvps.add(new BasicNameValuePair("token", HashUtil.signKey(nonce)));
            httppost.setEntity(new UrlEncodedFormEntity(nvps));

            // BasicResponseHandler throws for status codes of 300 and above, so any non-success
            // reply also ends as null.
            String responseBody = httpclient.execute(httppost, new BasicResponseHandler());
            // If the task was cancelled meanwhile, the body is dropped and null is returned.
            if (!isCancelled())
                result = responseBody;

        } catch (Throwable e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * A null or non-JSON response throws on parsing and falls into the catch, which shows the same
     * failure toast as a rejected order.
     */
    protected void handleOrderResponse(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            int result = responseObject.getInt("result");
            if (result == 1) {
                JSONObject data = responseObject.getJSONObject("OrderInfo");
                //记录订单唯一标识
                orderActivity.outTradeNo = data.getString("preorder_outtradeno");
                   /* 当前价格为0时不调用支付 */
                if (orderActivity.priceView.getText().toString().equals('￥'+"0.0") || orderActivity.priceView.getText().toString().equals('￥'+"0") || orderActivity.priceView.getText().toString().equals("免费")) {
                     /*-------------------------------- 完成提交订单函数 --------------------------------*/
                    FinishOrderTask mFinishOrderTask = new FinishOrderTask(orderActivity, context, false);
                    mFinishOrderTask.execute(orderActivity.serverAddress, orderActivity.outTradeNo);

                } else {

                   /*-------------------------------- 支付函数 --------------------------------*/
                    orderActivity.pay();
                }
            } else {
                Toast.makeText(context, "创建订单失败", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "创建订单失败", Toast.LENGTH_SHORT).show();
        }

        // Placed after the try/catch so the spinner is hidden on success, server rejection and
        // exceptions alike.
        if (showProgress) {
            orderActivity.loadingLayout.setVisibility(View.GONE);
            orderActivity.loadingView.stopSpinning();
        }

    }

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            orderActivity.loadingLayout.setVisibility(View.VISIBLE);
            orderActivity.loadingView.startSpinning();
        }
    }

    @Override
    protected String doInBackground(String... args) {
        String result = sendOrderRequest(args);
        return result;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        handleProgress(progress);
    }



    protected void handleProgress(Integer... progress) {
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the UI thread, which is why handleOrderResponse may touch views and start
        // further tasks.
        handleOrderResponse(result);


    }
}
