/*
 * Fetches one activity's detail by id and opens the matching screen. doInBackground appends the id
 * to the URL and runs a GET. onPostExecute, on the UI thread, reads the product id and starts
 * either the exercise detail screen or the product detail screen from the hosting theme activity.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.Intent;

import com.lannotra.lannotra17dong.toosl.HttpUtils;
import com.lannotra.lannotra17dong.util.BaseHttpTask;

import org.json.JSONObject;

class ActivityDetailTask2 extends BaseHttpTask<String, Integer, String> {

    final ThemeDetailsActivity activity;
    private String activityId;

    public ActivityDetailTask2(ThemeDetailsActivity activity, String showErrorMsg, boolean isWifiRequired, Context
            mContext) {
        super(showErrorMsg, isWifiRequired, mContext);
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        String url = params[0];
        // Kept in a field because onPostExecute needs it for the exercise screen's extra.
        activityId = params[1];
        url += "?activity_id=" +activityId;
        return HttpUtils.doGet(url);
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            JSONObject rootJson = new JSONObject(result);
            // The detail object is read before the result check, so a reply without it throws into
            // the catch below, whatever its result.
            JSONObject data = rootJson.getJSONObject("ActivityDetail");
            String resultStr = rootJson.getString("result");
            if("1".equals(resultStr)){
                int productId = data.getInt("activity_productid");
                Intent intent = null;
                // Product id 0 marks an activity with no product, so it opens by activity id; e.g.
                // id 57 instead opens the product screen with extra "57".
                if (productId == 0) {
                    intent = new Intent(activity, ExerciseDeatilActivity.class);
                    intent.putExtra("activity_id",activityId);

                } else {
                    intent = new Intent(activity, ProductDetailsActivity.class);
                    intent.putExtra("product_id", String.valueOf(productId));
                }
                activity.startActivity(intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        super.onPostExecute(result);
    }
}
