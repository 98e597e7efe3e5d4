/*
 * Fetches a user's address list over HTTP on a background thread and saves the first returned
 * address into the order form's shared preferences. doInBackground hands the server base URL and
 * user id to fetchAddresses, which also writes that id into the OrderFormActivity2 instance.
 * onPostExecute hides the loading view when showProgress is set, then passes the response text to
 * parseAddresses. execute must get the base URL first and the user id second.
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
import org.json.JSONArray;
import org.json.JSONObject;

class AddressListTask3 extends AsyncTask<String, Integer, String> {
    /**
     * Set only when parsing succeeds; it holds the first address's text.
     */
    String address;
    private Context context;
    final OrderFormActivity2 orderForm;
    private boolean showProgress;

    public AddressListTask3(OrderFormActivity2 activity,Context context, boolean showProgress) {
        super();
        orderForm = activity;
        this.context = context;
        this.showProgress = showProgress;
    }

    protected String fetchAddresses(String... ids) {
        try {
            String serverAddress = ids[0];
            // The form's userId is overwritten here, on the worker thread, before the request is
            // sent.
            orderForm.userId = ids[1];
            // the timeouts go into these params, which the client below is built with
            BasicHttpParams httpParameters = new BasicHttpParams();
            int timeoutConnection = 60000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 60000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            HttpClient httpclient = new DefaultHttpClient(httpParameters);
            String postURL = serverAddress + "/api/v2.0/user/address/list?UID=" + orderForm.userId;
            HttpGet get = new HttpGet(postURL);
            get.setHeader("User-Agent", MainActivity.getUserAgent());
            try {
                // BasicResponseHandler returns the body only for 2xx statuses; other statuses
                // throw a ClientProtocolException subclass, so this method returns null.
                String responseText = httpclient.execute(get, new BasicResponseHandler());
                // A cancelled task discards the body it already received, so callers see null.
                if (isCancelled()) {
                    responseText = null;
                }
                return responseText;
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
        }
        return null;
    }

    protected void parseAddresses(String strResult) {
        try {
            // Malformed JSON or a missing key throws and is caught below, so nothing is saved and
            // no toast appears.
            JSONObject json = new JSONObject(strResult);
            int jsonResult = json.getInt("result");
            if (jsonResult == 1) {
                JSONArray jsonArray = json.getJSONArray("AllUserAddress");
                // Only the first element is used; an empty array throws, and nothing is saved.
                json = jsonArray.getJSONObject(0);
                orderForm.addressId = json.getString("useraddress_id");
               address = json.getString("useraddress_address");
                SharedPreferences.Editor editor = this.orderForm.preferences.edit();
                editor.putString("address_itme", address);
                editor.putString("addressid", orderForm.addressId);
                // commit writes both keys together and synchronously on the UI thread.
                editor.commit();
            } else {
                Toast.makeText(context, "链接失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty, and this class never calls publishProgress.
     */
    protected void reportProgress(Integer... progress) {
    }

    @Override
    protected String doInBackground(String... args) {
        return fetchAddresses(args);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        reportProgress(progress);
    }

    @Override
    protected void onPreExecute() {
        if(this.showProgress) {
            orderForm.loadingView.setVisibility(View.VISIBLE);
            orderForm.loadingAnimation.startSpinning();
        }    }

    @Override
    protected void onPostExecute(String result) {
        // Mirrors onPreExecute, so the spinner is stopped only if it was started.
        if (this.showProgress) {
            orderForm.loadingView.setVisibility(View.GONE);
            orderForm.loadingAnimation.stopSpinning();
        }
        // Runs on the UI thread, which the Toast in parseAddresses needs.
        parseAddresses(result);
    }
}
