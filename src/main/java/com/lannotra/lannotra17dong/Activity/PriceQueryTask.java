/*
 * Asks the server for the price of a product in a given scene, location and time period, and
 * stores the returned price on the order form. fetchPrice runs in doInBackground. Before building
 * the request, it copies its arguments into the form's productId, sceneName, sceneLocation and
 * sceneTimePeriod fields. parsePrice runs on the UI thread from onPostExecute and reads the
 * response. With showProgress set, the loading view and spinner start in onPreExecute and stop at
 * the end of parsePrice.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;

import java.io.IOException;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

class PriceQueryTask extends AsyncTask<String, Integer, String> {
    private Context context;
    final OrderFormActivity2 orderForm;
    private boolean showProgress;

    public PriceQueryTask(OrderFormActivity2 activity,Context context, boolean showProgress) {
        super();
        orderForm = activity;
        this.context = context;
        this.showProgress = showProgress;
    }

    /**
     * Expects ids[0] as the server base, ids[1] as the product id, ids[2] as the scene name,
     * ids[3] as the location and ids[4] as the time period; missing entries throw, and the method
     * returns null.
     */
    protected String fetchPrice(String... ids) {
        try {
            String serverAddress = ids[0];
            // These form fields are written from the background thread before the response
            // arrives, so the form holds the requested values even if the request fails.
            orderForm.productId = ids[1];
            orderForm.sceneName = ids[2];
            orderForm.sceneLocation = ids[3];
            orderForm.sceneTimePeriod = ids[4];
            // the timeouts go into these params, which the client below is built with
            BasicHttpParams httpParameters = new BasicHttpParams();
            int timeoutConnection = 60000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 60000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            HttpClient httpclient = new DefaultHttpClient(httpParameters);
            // String.valueOf turns a null field into the text "null", so a null name is sent as
            // that word instead of failing the encode; the product id is appended unencoded.
            String postURL = serverAddress + "/api/v2.0/product/scene/queryprice?PID=" + orderForm.productId
                    + "&SceneName=" + URLEncoder.encode(String.valueOf(orderForm.sceneName), "utf-8")
                    + "&SceneLocation=" + URLEncoder.encode(String.valueOf(orderForm.sceneLocation), "utf-8")
                    + "&SceneTimeperiod=" + URLEncoder.encode(String.valueOf(orderForm.sceneTimePeriod), "utf-8");
            HttpGet get = new HttpGet(postURL);
            get.setHeader("User-Agent", MainActivity.getUserAgent());
            try {
                // Non-2xx statuses make BasicResponseHandler throw, and the catches below turn
                // that into a null result.
                String responseText = httpclient.execute(get, new BasicResponseHandler());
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

    protected void parsePrice(String strResult) {
        try {
            // A null result makes this parse fail; the catch only logs it, and no toast is shown.
            JSONObject json = new JSONObject(strResult);
            int jsonResult = json.getInt("result");
            if (jsonResult == 1) {
                orderForm.productPrice = json.getString("ProductPrice");
                if ((orderForm.orderType.equals(context.getString(R.string.tiyan)))) {
                } else {
                }
            } else {
                Toast.makeText(context, context.getString(R.string.lianjias), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after success, after the error toast and after a caught parse failure, so a spinner
        // started in onPreExecute is stopped in each of those cases.
        if (this.showProgress) {
            orderForm.loadingView.setVisibility(View.GONE);
            orderForm.loadingAnimation.stopSpinning();
        }
    }

    protected void reportProgress(Integer... progress) {
    }

    @Override
    protected String doInBackground(String... args) {
        return fetchPrice(args);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        reportProgress(progress);
    }

    @Override
    protected void onPreExecute() {
        if (this.showProgress) {
            orderForm.loadingView.setVisibility(View.VISIBLE);
            orderForm.loadingAnimation.startSpinning();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        parsePrice(result);
    }
}
