/*
 * Queries one user's profile in the background and shows it on PersonActivity. doInBackground
 * posts to /api/v2.0/user/queryinfo on the server given as the first parameter, with the user id
 * from the second parameter. It returns the body, or null on any failure or cancellation.
 * showUserInfo then runs on the main thread and, for result code 1, stores some values on the
 * activity. It fills the coupon, order and points texts, loads the avatar image and sets the name
 * and masked phone views.
 */
package com.lannotra.lannotra17dong;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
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

class UserInfoTask extends AsyncTask<String, Integer, String> {

    /**
     * Taken from the second task parameter; used only to build the request JSON.
     */
    private String userId;
    final PersonActivity activity;

    public UserInfoTask(PersonActivity personActivity, Context context) {
        super();
        this.activity = personActivity;
        // The constructor writes the given context into the activity's context field, replacing
        // whatever the activity held there.
        this.activity.context = context;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(String... params) {
        return fetchUserInfo(params);
    }

    // 这里的 result 就是上面返回的结果
    @Override
    protected void onPostExecute(String result) {
        showUserInfo(result);
    }

    // 这里的 values 就是上面的 progress
    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

    // 执行耗时的任务
    protected String fetchUserInfo(String... params) {
        String result = null;
        try {
            // The server address comes from the caller here, unlike the other tasks, which read it
            // from resources. Fewer than two parameters throw, are swallowed, and give a null
            // result.
            String serverString = params[0];
            userId = params[1];

            android.util.Log.d("DEVLOG", "UID: " + userId);

            // The request JSON has the single key UID, for example {"UID":"1001"}, and its text is
            // also sent in the json header.
            JSONObject loginInfo = new JSONObject();
            loginInfo.put("UID", userId);

            HttpParams httpParameters = new BasicHttpParams(); //HttpParams用了存储Http的请求信息的参数
            int timeoutConnection = 60000; //设置连接的超时
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 60000; //设置socket连接的超时
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            HttpClient httpclient = new DefaultHttpClient(httpParameters);

            String url = serverString + "/api/v2.0/user/queryinfo";
            HttpPost httppost = new HttpPost(url);

            httppost.setEntity(new ByteArrayEntity(loginInfo.toString().getBytes("UTF8")));
            httppost.setHeader("json", loginInfo.toString());
            httppost.setHeader("User-Agent", MainActivity.getUserAgent());

            List<NameValuePair> pairs = new ArrayList<NameValuePair>(2);
            String xsrf = HashUtil.randomUuid();
            pairs.add(new BasicNameValuePair("xsrf", xsrf));
            pairs.add(new BasicNameValuePair("token", HashUtil.signKey(xsrf)));
            // setEntity replaces any entity set earlier, so the request body is the URL-encoded
            // xsrf and token pair. The token is HashUtil.signKey applied to the freshly generated
            // xsrf value.
            httppost.setEntity(new UrlEncodedFormEntity(pairs));

            // Create a response handler
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            String responseBody = httpclient.execute(httppost, responseHandler);
            // A cancelled task gets onCancelled rather than onPostExecute, so the profile views
            // are not updated.
            if (isCancelled()) {
                return null;
            } else {
                result = responseBody;
            }
        } catch (Throwable ignore) {
        }

        return result;
    }

    // 更新执行结果
    protected void showUserInfo(String result) {
        try {
            // A null body fails here and is caught, leaving every profile view as it was.
            JSONObject rootObject = new JSONObject(result);
            int resultCode = rootObject.getInt("result");
            if (resultCode == 1) {
                // activity.nickname receives the UserAvatar value, which is used further down as
                // the image URI for the avatar view.
                activity.nickname = rootObject.getString("UserAvatar");
                JSONObject indexObject = rootObject.getJSONObject("UserInfo");
                String nickname = indexObject.getString("user_nickname");
                // activity.sessionKey receives the user_phonenumber value and is later shown in
                // masked form.
                activity.sessionKey = indexObject.getString("user_phonenumber");
                String couponCount = indexObject.getString("user_coupon_count");
                String orderCount = indexObject.getString("user_order_count");
                String pointsCount = indexObject.getString("user_points_count");
                // Empty text or the text "null" shows as zero. For example, "3" becomes 3张 and
                // "null" becomes 0张; the order count below works the same way with 个.
                activity.orderDiscountText.setText(!TextUtils.isEmpty(couponCount) && !"null".equalsIgnoreCase(couponCount)?couponCount+"张":"0张");
                activity.orderCountText.setText(!TextUtils.isEmpty(orderCount) && !"null".equalsIgnoreCase(orderCount)?orderCount+"个":"0个");
                String pointString = null;
                if (!TextUtils.isEmpty(pointsCount) && !"null".equalsIgnoreCase(pointsCount)) {
                    try {
                        // The points text must parse as a long. A value such as "12.5" throws,
                        // leaves pointString null, and the label then shows 0分.
                        BigDecimal bigDecimal = new BigDecimal(Long.valueOf(pointsCount));
                        pointString = bigDecimal.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.integralCountText.setText(!TextUtils.isEmpty(pointString) && !"null".equalsIgnoreCase(pointString)?pointString+"分":"0分");
                } else {
                    // When no points value is present, the label gets a bare "0" without the 分
                    // unit.
                    activity.integralCountText.setText("0");
                }

                // The avatar is loaded through the ImageLoader singleton with the activity's
                // display options whenever a value was read.
                if (activity.nickname != null) {
                    ImageLoader.getInstance().displayImage(activity.nickname, activity.avatarView, activity.avatarOptions);
                }
                // A non-empty nickname is shown with the detail image visible. Otherwise the
                // activity's userName is shown and that image is hidden.
                if (nickname != null && !nickname.equals("")) {
                    activity.nameText.setText(nickname);
                    activity.idDetailImage.setVisibility(View.VISIBLE);
                } else {
                    activity.nameText.setText(activity.userName);
                    activity.idDetailImage.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(activity.sessionKey)) {
                    // Only numbers longer than 10 characters are shown. The first three characters
                    // and everything from index 7 are kept, with **** in between, so "abcdefghijk"
                    // becomes "abc****hijk". Shorter or empty numbers hide the phone text and
                    // icon.
                    if (activity.sessionKey.length() > 10) {
                        activity.phoneText.setVisibility(View.VISIBLE);
                        activity.phoneIcon.setVisibility(View.VISIBLE);
                        String sessionKey = activity.sessionKey.substring(0, 3) + "****" + activity.sessionKey.substring(7, activity.sessionKey.length());
                        activity.phoneText.setText(sessionKey);
                        activity.phoneText.setMaxEms(20);
                    } else {
                        activity.phoneText.setVisibility(View.GONE);
                        activity.phoneIcon.setVisibility(View.GONE);
                    }
                } else {
                    activity.phoneText.setVisibility(View.GONE);
                    activity.phoneIcon.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 更新执行进度
    protected void updateProgress(Integer... progress) {

    }

}
