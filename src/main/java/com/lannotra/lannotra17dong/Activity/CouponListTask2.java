/*
 * Loads the user's coupons for a product and turns them into CouponInfo records and spinner labels
 * on the OrderActivity. execute takes six strings: server address, UID, PID, start position, count
 * and list type. fetchCoupons posts them and returns the raw response or null, and parseCoupons
 * handles it on the UI thread from onPostExecute. State is shared with the activity directly: the
 * task sets its serverAddress, context, coupons, couponLabels, couponSerialNumber, couponCount and
 * count view. The per-coupon fields on the task are scratch values that are overwritten for each
 * coupon parsed.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ArrayAdapter;

import com.lannotra.lannotra17dong.HashUtil;
import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.util.CouponInfo;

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
import org.json.JSONArray;
import org.json.JSONObject;

class CouponListTask2 extends AsyncTask<Object, Object, Object> {
    /**
     * Starts at 0.0 and afterwards holds the amount of the last coupon parsed.
     */
    String amount = "0.0";
    private String listType;
    String restrictions;
    final OrderActivity activity;
    String useTime;
    String validFlag;
    private String pid;
    private boolean showProgress;
    private String startPosition;
    String validTimeText;
    private String uid;
    private String count;
    String couponType;
    String createDay, createMonth, createYear, createTimeText;
    String couponId;
    String userId;
    String validDay, validMonth, validYear;

    public CouponListTask2(OrderActivity orderActivity, Context context, boolean progress) {
        super();
        this.activity = orderActivity;
        // The context is stored on the activity, not on the task, so every later reader of
        // activity.context sees this one.
        this.activity.context = context;
        this.showProgress = progress;
    }

    protected String fetchCoupons(String... strArr) {
        try {
            // Overwrites the activity's server address with the one passed to execute.
            this.activity.serverAddress = strArr[0];
            this.uid = strArr[1];
            this.pid = strArr[2];
            this.startPosition = strArr[3];
            this.count = strArr[4];
            this.listType = strArr[5];

            // The six parameters are serialized as JSON, for example {"UID":"7","PID":"3",...},
            // and that text is placed in both the body and the json header.
            JSONObject jb = new JSONObject();
            jb.put("UID", uid);
            jb.put("PID", pid);
            jb.put("startposition", startPosition);
            jb.put("count", count);
            jb.put("type", listType);

            HttpParams httpParameter = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameter, 60000);
            HttpConnectionParams.setSoTimeout(httpParameter, 60000);
            HttpClient httpClient = new DefaultHttpClient(httpParameter);
            HttpPost httpPost = new HttpPost(this.activity.serverAddress + "/api/v2.0/coupon/list");
            httpPost.setEntity(new ByteArrayEntity(jb.toString().getBytes("UTF8")));
            httpPost.setHeader("json", jb.toString());
            httpPost.setHeader("User-Agent", MainActivity.getUserAgent());

            // The form entity replaces the JSON body; the JSON is still sent in the header.
            List<NameValuePair> p = new ArrayList<>(2);
            // A fresh xsrf value is drawn for every request and sent together with the token that
            // HashUtil.signKey builds from it.
            String xsrf = HashUtil.randomUuid();
            p.add(new BasicNameValuePair("xsrf", xsrf));
            p.add(new BasicNameValuePair("token", HashUtil.signKey(xsrf)));
            // UrlEncodedFormEntity built from a list alone encodes with ISO-8859-1.
            httpPost.setEntity(new UrlEncodedFormEntity(p));

            String httpPostResult = httpClient.execute(httpPost, new BasicResponseHandler());
            // Any failure, including a status of 300 or more from BasicResponseHandler, falls to
            // the catch and returns null.
            return !isCancelled() ? httpPostResult : null;
        } catch (Throwable e) {
            return null;
        }
    }

    protected void parseCoupons(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A result other than 1 leaves the activity's lists, count and view untouched and
            // shows nothing.
            if (jsonObject.getInt("result") == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("AllCoupons");
                // The label list is reset and given a fixed first entry, so coupon i's label sits
                // at index i+1.
                this.activity.couponLabels.clear();
                this.activity.couponLabels.add("暂不使用优惠券");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    // Each pass reads the same coupon object, so after this loop the fields hold
                    // that one coupon's values.
                    for (int j = 0; j < jsonArray.length(); j++) {
                        this.couponId = jsonObject2.getString("coupon_id");
                        this.userId = jsonObject2.getString("coupon_userid");
                        this.activity.couponSerialNumber = jsonObject2.getString("coupon_serialnumber");
                        this.validFlag = jsonObject2.getString("coupon_valid");
                        this.amount = jsonObject2.getString("coupon_amount");
                        // coupon_createtime is itself a JSON string whose args array holds year,
                        // month and day at indexes 0, 1 and 2.
                        JSONArray createTimeArray = new JSONObject(jsonObject2.getString("coupon_createtime")).getJSONArray("args");
                        this.createYear = createTimeArray.getString(0);
                        this.createMonth = createTimeArray.getString(1);
                        this.createDay = createTimeArray.getString(2);

                        JSONArray temp = new JSONObject(jsonObject2.getString("coupon_validtime")).getJSONArray("args");
                        this.validYear = temp.getString(0);
                        this.validMonth = temp.getString(1);
                        this.validDay = temp.getString(2);

                        this.useTime = jsonObject2.getString("coupon_usetime");
                        this.restrictions = jsonObject2.getString("coupon_restrictions");
                        this.couponType = jsonObject2.getString("coupon_type");
                    }
                    // Args [a, b, c] give "a-b-c"; the parts are joined as received, with no
                    // padding.
                    this.createTimeText = new StringBuilder(String.valueOf(this.createYear)).append("-").append(this.createMonth).append("-").append(this.createDay).toString();
                    this.validTimeText = new StringBuilder(String.valueOf(this.validYear)).append("-").append(this.validMonth).append("-").append(this.validDay).toString();
                    CouponInfo couponInfo = new CouponInfo();
                    couponInfo.setCouponId(this.couponId);
                    couponInfo.setUserId(this.userId);
                    // The serial number passes through an activity field, so after parsing, the
                    // activity holds the last coupon's serial.
                    couponInfo.setSerialNumber(this.activity.couponSerialNumber);
                    couponInfo.setValid(this.validFlag);
                    couponInfo.setAmount(this.amount);
                    couponInfo.setCreateTime(this.createTimeText);
                    couponInfo.setUseTime(this.useTime);
                    couponInfo.setRestrictions(this.restrictions);
                    couponInfo.setCouponType(this.couponType);
                    couponInfo.setValidTime(this.validTimeText);
                    this.activity.coupons.add(couponInfo);
                    // The label is the serial, a hyphen, fixed text, the amount and a fixed
                    // suffix; serial S1 and amount 5 give "S1-" followed by the text with 5
                    // inside.
                    this.activity.couponLabels.add(this.activity.couponSerialNumber + "-" + "抵扣 " + this.amount + "元");
                }
                // An empty array sets the count to "0" and clears the serial. Otherwise three
                // coupons give count "3" and the view shows 3 followed by the fixed suffix.
                if (result == null || jsonArray.length() < 1) {
                    this.activity.couponCountView.setText("暂无优惠券");
                    this.activity.couponSerialNumber = "";
                    this.activity.couponCount = "0";
                } else {
                    this.activity.couponCount = jsonArray.length() + "";
                    this.activity.couponCountView.setText(new StringBuilder(String.valueOf(jsonArray.length())).append("张可用").toString());
                }
                // The coupon entry's click listener is built with this task.
                this.activity.couponEntry.setOnClickListener(new OpenCouponListListener(this));

                new ArrayAdapter<>(this.activity.context, android.R.layout.simple_spinner_item, this.activity.couponLabels)
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                return;
            }
        } catch (Exception e) {
            // A missing key stops the loop part way, so the lists keep only the coupons added
            // before the failure.
            e.printStackTrace();
        }
    }

    protected void updateProgress(Integer... numArr) {
    }

    protected Object doInBackground(Object... objArr) {
        return fetchCoupons((String[]) objArr);
    }

    protected void onPostExecute(Object result) {
        // The layout is hidden before parsing, so it clears even if parsing throws.
        if (this.showProgress) {
            this.activity.loadingLayout.setVisibility(View.GONE);
        }
        parseCoupons((String) result);
    }

    protected void onPreExecute() {
        if (this.showProgress) {
            this.activity.loadingLayout.setVisibility(View.VISIBLE);
            this.activity.loadingView.startSpinning();
        }
    }

    protected void onProgressUpdate(Object... objArr) {
        updateProgress((Integer[]) objArr);
    }
}
