/*
 * Loads every scene option for a product (names, locations and time periods) plus one default
 * scene, and fills the order form with them. The constructor creates a ProgressDialog, which
 * onPreExecute shows. fetchScenes runs the GET in doInBackground, and onPostExecute hands the text
 * to parseScenes. parseScenes rebuilds the form's option lists and copies the default scene's
 * prices and limits into form fields and views. It then calls updateViews and dismisses the
 * dialog.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.util.OptionItem;
import com.lannotra.lannotra17dong.util.SceneInfo;
import com.lannotra.lannotra17dong.util.SceneLocation;
import com.lannotra.lannotra17dong.util.SceneName;

import java.io.IOException;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

class SceneLoadTask extends AsyncTask<String, Integer, String> {
    /**
     * Holds the default scene's capacity as text, exactly as the server sent it; the value "0"
     * disables ordering.
     */
    String maxPeople;
    private ProgressDialog progressDialog = null;
    private Context context;
    private String productId;
    private String sceneName;
    private String sceneLocation;
    private String sceneTimeperiod;
    final OrderFormActivity2 orderForm;

    public SceneLoadTask(OrderFormActivity2 activity,Context context) {
        super();
        orderForm = activity;
        this.context = context;
        // Created here because it needs the context; this same task shows it and dismisses it.
        progressDialog = new ProgressDialog(this.context);
    }

    /**
     * Expects ids[0] as the server base, ids[1] as the product id, ids[2] as the scene name,
     * ids[3] as the location and ids[4] as the time period. An empty string is accepted for any
     * text value and sends an empty parameter.
     */
    protected String fetchScenes(String... ids) {
        try {
            String serverAddress = ids[0];
            this.productId = ids[1];
            this.sceneName = ids[2];
            this.sceneLocation = ids[3];
            this.sceneTimeperiod = ids[4];
            // the timeouts go into these params, which the client below is built with
            BasicHttpParams httpParameters = new BasicHttpParams();
            int timeoutConnection = 60000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            int timeoutSocket = 60000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            HttpClient httpclient = new DefaultHttpClient(httpParameters);
            // Unlike the price query, a null name, location or period makes URLEncoder.encode
            // throw, and the outer catch turns that into a null result.
            String postURL = serverAddress + "/api/v2.0/product/scene/listall?PID=" + this.productId
                    + "&SceneName=" + URLEncoder.encode(this.sceneName, "utf-8")
                    + "&SceneLocation=" + URLEncoder.encode(this.sceneLocation, "utf-8")
                    + "&SceneTimeperiod=" + URLEncoder.encode(this.sceneTimeperiod, "utf-8");
            HttpGet get = new HttpGet(postURL);
            get.setHeader("User-Agent", MainActivity.getUserAgent());
            try {
                // Non-2xx statuses throw from BasicResponseHandler, and the method ends in null.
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

    protected void parseScenes(String strResult) {
        try {
            JSONObject json = new JSONObject(strResult);
            int jsonResult = json.getInt("result");
            if (jsonResult == 1) {
                // The three option lists are cleared before any key is read, so a response missing
                // a key leaves them empty or only partly refilled.
                orderForm.sceneNames.clear();
                orderForm.sceneLocations.clear();
                orderForm.timePeriods.clear();
                SceneInfo sceneInfo1 = new SceneInfo();
                JSONObject jSONObject = json.getJSONObject("DefaultScene");
                JSONArray sceneLocations = json.getJSONArray("SceneLocations");
                JSONArray timePeriods = json.getJSONArray("SceneTimeperiods");
                JSONArray jsonArray = json.getJSONArray("SceneNames");
                // The default scene's values become the form's current selection and are also
                // copied into sceneInfo1.
                orderForm.sceneId = jSONObject.getString("scene_id");
                sceneInfo1.setSceneId( orderForm.sceneId);
                orderForm.childPrice = jSONObject.getString("scene_childprice");
                orderForm.sceneName = jSONObject.getString("scene_name");
                orderForm.sceneLocation = jSONObject.getString("scene_locations");
                orderForm.sceneTimePeriod = jSONObject.getString("scene_timeperiod");
                orderForm.fullPrice = jSONObject.getString("scene_fullprice");
                sceneInfo1.setFullPrice(orderForm.fullPrice);
                this.maxPeople = jSONObject.getString("scene_maxpeople");
                // Only the exact text "0" blocks submission; every other value, including an empty
                // one, enables the submit button.
                if (maxPeople.equals("0")) {
                    orderForm.submitButton.setEnabled(false);
                    Toast.makeText(context, context.getString(R.string.kucuenliang), Toast.LENGTH_SHORT).show();
                } else {
                    orderForm.submitButton.setEnabled(true);
                }
                sceneInfo1.setMaxPeople(this.maxPeople);
                orderForm.sceneDescription = jSONObject.getString("scene_description");
                orderForm.sceneNameText.setText(orderForm.sceneName);
                orderForm.locationText.setText(orderForm.sceneLocation);
                orderForm.timePeriodText.setText(orderForm.sceneTimePeriod);
                // sceneInfos is appended to and never cleared here, so each successful load adds
                // one more entry.
                orderForm.sceneInfos.add(sceneInfo1);
                int i2 = 0;


                // Each loop turns one JSON string into one list item and keeps the server's order,
                // which the location popup relies on when it looks up a tapped position.
                for (i2 = 0; i2 < jsonArray.length(); i2++) {
                    SceneName name = new SceneName();
                    name.setName(jsonArray.getString(i2));
                    orderForm.sceneNames.add(name);
                }
                for (i2 = 0; i2 < sceneLocations.length(); i2++) {
                    SceneLocation sceneLocation2 = new SceneLocation();
                    sceneLocation2.setLocation(sceneLocations.getString(i2));
                    orderForm.sceneLocations.add(sceneLocation2);
                }
                for (i2 = 0; i2 < timePeriods.length(); i2++) {
                    OptionItem item = new OptionItem();
                    item.setValue(timePeriods.getString(i2));
                    orderForm.timePeriods.add(item);
                }
                // Prices and the people counter are set only when the order type differs from the
                // R.string.tiyan text; for that type they keep their previous values.
                if (!(orderForm.orderType.equals(context.getString(R.string.tiyan)))) {
                    OrderFormActivity2.priceText.setText("￥" + orderForm.fullPrice);
                    OrderFormActivity2.totalPriceText.setText("￥" + orderForm.fullPrice);
                    orderForm.counterView.setPrice(orderForm.fullPrice);
                    orderForm.counterView.setMax(this.maxPeople);
                }
            } else {
                Toast.makeText(context, context.getString(R.string.lianjias), Toast.LENGTH_SHORT).show();
            }
            // Called on both the success path and the error path, but skipped when parsing throws.
            orderForm.updateViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Dismissed after success, error and a caught parse failure alike, so the dialog does not
        // stay on screen.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void reportProgress(Integer... progress) {
    }

    @Override
    protected String doInBackground(String... args) {
        return fetchScenes(args);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        reportProgress(progress);
    }

    @Override
    protected void onPreExecute() {
        progressDialog.setMessage(orderForm.getText(R.string.progressAddComment));
        progressDialog.setIndeterminate(true);
        // Style 0 is ProgressDialog.STYLE_SPINNER.
        progressDialog.setProgressStyle(0);
        progressDialog.setCancelable(true);
        // Cancelling the dialog hands this task to SceneLoadCancelListener.
        progressDialog.setOnCancelListener(new SceneLoadCancelListener(this));
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(String result) {
        parseScenes(result);
    }
}
