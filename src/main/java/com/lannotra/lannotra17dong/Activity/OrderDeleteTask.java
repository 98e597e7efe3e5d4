/*
 * Deletes one order on the server, then reloads the orders screen. doInBackground posts the user
 * and order ids to the delete endpoint and returns the response, or null. onPostExecute checks the
 * result code and shows a toast. On success it also starts an OrderListTask for the first five
 * orders of the tab stored in activity.orderStatus.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.HashUtil;
import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;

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
import org.json.JSONObject;

class OrderDeleteTask extends AsyncTask {

    private Context context;
    private boolean showLoading;
    private String uid;  //用户id
    private String orderId;

    final MyOrderActivity activity;

    public OrderDeleteTask(MyOrderActivity activity, Context context, boolean showLoading) {
        this.activity = activity;
        this.context = context;
        this.showLoading = showLoading;
    }

    /**
     * Expects args as server, user id and order id. Missing args, network errors, status codes of
     * 300 or more and cancellation all yield null.
     */
    protected String deleteOrder(String... args) {
        try {
            String server = args[0];
            uid = args[1];
            orderId = args[2];

            JSONObject json = new JSONObject();
            json.put("UID", uid);
            json.put("OrderID", orderId);

            BasicHttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
            HttpConnectionParams.setSoTimeout(httpParams, 60000);
            HttpClient client = new DefaultHttpClient(httpParams);
            String url = server + "/api/v2.0/order/delete";
            HttpPost request = new HttpPost(url);
            request.setEntity(new ByteArrayEntity(json.toString().getBytes("UTF8")));
            request.setHeader("json", json.toString());
            request.setHeader("User-Agent", MainActivity.getUserAgent());

            List<NameValuePair> nameValuePairs = new ArrayList<>(2);
            String uuid = HashUtil.randomUuid();
            nameValuePairs.add(new BasicNameValuePair("xsrf", uuid));
            nameValuePairs.add(new BasicNameValuePair("token", HashUtil.signKey(uuid)));
            // Replaces the JSON byte entity set above, so the body is the xsrf and token form pair
            // and the ids reach the server only through the json header.
            request.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            ResponseHandler<String> handler = new BasicResponseHandler();
            String response = client.execute(request, handler);
            if (!isCancelled()) {
                return response;
            } else {
                return null;
            }
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * A null or malformed result throws inside the try and is only printed, so neither toast is
     * shown. The spinner is still hidden afterwards.
     */
    protected void parseDeleteResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int results = jsonObject.getInt("result");
            if (results == 1) {
                // Success reloads from start 0 with count 5 under the current status, so the list
                // shows the first page of the same tab. The flags match the tab listeners' replace
                // call.
                new OrderListTask(activity, context, false, true, false).execute(new String[]{activity.serverAddress, activity.userId, "0", "5", activity.orderStatus});
                // Toasts use the context passed to the constructor, not the activity's context
                // field.
                Toast.makeText(context, context.getString(R.string.deleteyoukey), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, context.getString(R.string.deleteyouken), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hides the loading view shown in onPreExecute, whatever the outcome.
        if (showLoading) {
            activity.loadingLayout.setVisibility(View.GONE);
            activity.loadingSpinner.stopSpinning();
        }
    }

    protected void updateProgress(Integer... progress) {

    }

    /**
     * execute must receive a String[] for this cast to succeed.
     */
    @Override
    protected Object doInBackground(Object... params) {
        return deleteOrder((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        parseDeleteResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        if (showLoading) {
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.loadingSpinner.startSpinning();
        }
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        updateProgress((Integer[]) values);
    }

}
