/*
 * Fetches the user's address list from the server on a background thread and keeps the first entry
 * as the default address. The caller passes the base URL and user id to execute. doInBackground
 * hands them to fetchAddressList, which returns the response body, or null on failure or
 * cancellation. onPostExecute then runs saveDefaultAddress on the UI thread. The task writes
 * userId and addressId straight into the shared OrderActivity and saves both address values in its
 * preferences.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

class AddressListTask2 extends AsyncTask<Object, Object, Object> {
    String address;
    /**
     * The activity whose userId, addressId, preferences and loading views this task reads and
     * writes directly.
     */
    final OrderActivity activity;
    private Context context;
    /**
     * When true, the loading layout is shown before the request and hidden after it.
     */
    private boolean showProgress;

    public AddressListTask2(OrderActivity orderActivity, Context context, boolean z) {
        super();
        this.activity = orderActivity;
        this.context = context;
        this.showProgress = z;
    }

    protected String fetchAddressList(String... strArr) {
        try {
            String baseUrl = strArr[0];
            // The id is written to the activity before the request, so it stays set even if the
            // call fails.
            this.activity.userId = strArr[1];
            HttpParams httpParams = new BasicHttpParams();
            // The connect and read timeouts are each 60000 ms, one minute.
            HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
            HttpConnectionParams.setSoTimeout(httpParams, 60000);
            // The client is built with the params above, so their timeouts are applied.
            HttpClient httpClient = new DefaultHttpClient(httpParams);
            HttpGet httpGet = new HttpGet(baseUrl + "/api/v2.0/user/address/list?UID=" + this.activity.userId);
            httpGet.setHeader("User-Agent", MainActivity.getUserAgent());
            String response = null;
            try {
                // BasicResponseHandler returns the body as a string and throws for status 300 or
                // above, which lands in the catch blocks below.
                response = httpClient.execute(httpGet, new BasicResponseHandler());
                // A response that arrives after cancel is dropped.
                return !isCancelled() ? response : null;
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        } catch (Throwable e3) {
        }
        // Every failure path, including an argument array shorter than two, ends here with null.
        return null;
    }

    /**
     * Only the first element of AllUserAddress is used. A parse error, an empty array or a missing
     * key throws inside the try and is only printed, leaving the stored values unchanged.
     */
    protected void saveDefaultAddress(String result) {
        try {
            JSONObject mainObject = new JSONObject(result);
            // Any result other than 1 shows a short failure toast instead of saving.
            if (mainObject.getInt("result") == 1) {
                JSONArray array = mainObject.getJSONArray("AllUserAddress");
                JSONObject jd = array.getJSONObject(0);
                this.activity.addressId = jd.getString("useraddress_id");
                this.address = jd.getString("useraddress_address");
                SharedPreferences.Editor editor = this.activity.preferences.edit();
                editor.putString("address_itme", this.address);
                editor.putString("addressid", this.activity.addressId);
                // commit writes both keys synchronously before returning.
                editor.commit();
            } else {
                Toast.makeText(this.context, "链接失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void updateProgress(Integer... i) {
    }

    protected Object doInBackground(Object... objs) {
        return fetchAddressList((String[]) objs);
    }

    protected void onPostExecute(Object result) {
        if (this.showProgress) {
            // The layout is hidden before parsing, so it clears even when parsing fails.
            this.activity.loadingLayout.setVisibility(View.GONE);
        }
        saveDefaultAddress((String) result);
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
