/*
 * Asks the server for an order's final price and applies it to the OrderActivity's price view and
 * order fields. execute takes nine strings: base URL, user id, product id, counts, child counts,
 * invoice flag, points to use, coupon number and discount number. queryFinalPrice sends them as a
 * GET query and returns the body or null. applyFinalPrice runs on the UI thread: it sets
 * finalPrice and priceConfirmed and hides the loading view. It then derives totalCount and copies
 * the contact inputs and stored user info into the activity.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

class FinalPriceTask2 extends AsyncTask<Object, Object, Object> {
    private String useCouponNo;
    private String c2DiscountNo;
    private String pid;
    private String uid;
    private Context context;
    private String counts;
    private String countsChild;
    private String needInvoice;
    private String usePointCount;
    final OrderActivity activity;
    private boolean showProgress;

    public FinalPriceTask2(OrderActivity orderActivity, Context context, boolean z) {
        super();
        this.activity = orderActivity;
        this.context = context;
        this.showProgress = z;
    }

    protected String queryFinalPrice(String... strArr) {
        try {
            String baseUrl = strArr[0];
            this.uid = strArr[1];
            this.pid = strArr[2];
            this.counts = strArr[3];
            this.countsChild = strArr[4];
            this.needInvoice = strArr[5];
            this.usePointCount = strArr[6];
            this.useCouponNo = strArr[7];
            this.c2DiscountNo = strArr[8];
            // A missing or literal "null" discount number is sent as an empty parameter.
            if (c2DiscountNo == null || c2DiscountNo.equals("null")) {
                c2DiscountNo = "";
            }
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
            HttpConnectionParams.setSoTimeout(httpParams, 60000);
            // The client is built with the params above, so their timeouts are applied.
            HttpClient httpClient = new DefaultHttpClient(httpParams);
            // The user id is sent as PID and the product id as SID. Values are concatenated
            // without URL encoding, so an empty discount ends the URL with "&C2DiscountNO=".
            HttpGet httpGet = new HttpGet(baseUrl + "/api/v2.0/order/finalprice/query?PID=" + this.uid +
                    "&SID=" + this.pid + "&Counts=" + this.counts + "&CountsChild=" + this.countsChild +
                    "&NeedInvoice=" + this.needInvoice + "&UsePointCount=" + this.usePointCount +
                    "&UseCouponNO=" + this.useCouponNo + "&C2DiscountNO=" + this.c2DiscountNo);
            httpGet.setHeader("User-Agent", MainActivity.getUserAgent());
            String response = null;
            try {
                // BasicResponseHandler throws for statuses of 300 or above; those failures are
                // printed and end in the null return below.
                response = httpClient.execute(httpGet, new BasicResponseHandler());
                return !isCancelled() ? response : null;
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        } catch (Throwable e3) {
        }
        return null;
    }

    protected void applyFinalPrice(String str) {
        try {
            JSONObject jb = new JSONObject(str);
            if (jb.getInt("result") == 1) {
                this.activity.finalPrice = jb.getString("FinalPrice");
                // For this fixed product title, the server price is replaced by the displayed
                // price with the currency sign removed, so "￥30" becomes "30", and the price view
                // is not updated.
                if (this.activity.productTitle.equals("课程体验")) {
                    this.activity.finalPrice = this.activity.displayPrice.replaceAll("￥", "");
                } else {
                    this.activity.priceView.setText("￥" + this.activity.finalPrice);
                }
                // priceConfirmed becomes the string "true" only when the server returned result 1.
                this.activity.priceConfirmed = "true";
            } else {
                Toast.makeText(this.context, "链接失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after the try, so the loading view is cleared whether or not the response
        // parsed.
        if (this.showProgress) {
            this.activity.loadingLayout.setVisibility(View.GONE);
            this.activity.loadingView.stopSpinning();
        }

        // An empty, null or literal "null" price becomes "0.0", and the steps below are skipped.
        if (this.activity.finalPrice == null || this.activity.finalPrice.equals("") | this.activity.finalPrice.equals("null")) {
            this.activity.finalPrice = "0.0";
        } else {
            // Otherwise finalPrice is re-read from the price view without the currency sign, so it
            // matches what the view shows.
            this.activity.finalPrice = this.activity.priceView.getText().toString().replaceAll("￥", "");
            // If either count is missing, the total falls back to 1; otherwise it is their sum, so
            // 2 and 1 give "3". Both counts must be decimal integers, since parseInt would throw
            // here outside the try.
            if (this.activity.ticketCount == null || this.activity.ticketCount.equals("") || this.activity.ticketCount.equals("null") || this.activity.extraCount == null || this.activity.extraCount.equals("") || this.activity.extraCount.equals("null")) {
                this.activity.totalCount = "1";
            } else {
                this.activity.totalCount = new StringBuilder(String.valueOf(Integer.parseInt(this.activity.ticketCount) + Integer.parseInt(this.activity.extraCount))).toString();
            }

            // Contact fields and user info are refreshed only when the user, product, ticket
            // count, price and scene values are all non-null.
            if (!(this.activity.userId == null || this.activity.productId == null || this.activity.ticketCount == null || this.activity.finalPrice == null || this.activity.sceneId == null)) {
                this.activity.contactName = this.activity.contactNameInput.getText().toString();
                this.activity.contactPhone = this.activity.contactPhoneInput.getText().toString();
                // A null or literal "null" input is stored as an empty string.
                if (this.activity.contactName == null || this.activity.contactName.equals("null")) {
                    this.activity.contactName = "";
                }
                if (this.activity.contactPhone == null || this.activity.contactPhone.equals("null")) {
                    this.activity.contactPhone = "";
                }
                this.activity.userInfo = new UserInfoHelper(this.activity.getApplicationContext()).getUserInfo();
            }
        }
    }

    protected void updateProgress(Integer... integer) {
    }

    protected Object doInBackground(Object... objs) {
        // Copying into a String[] lets the Object varargs reach queryFinalPrice; a non-string
        // element would make copyOf throw ArrayStoreException.
        return queryFinalPrice(java.util.Arrays.copyOf(objs, objs.length, String[].class));
    }

    protected void onPostExecute(Object result) {
        applyFinalPrice((String) result);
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
