/*
 * Fetches the option list for one product filter from the server and loads it into the
 * AuditionActivity's filterOptions. execute passes the server base address, a type and a filter
 * name. doInBackground copies them into a String array, and requestFilters stores the filter name
 * on the activity and makes the GET off the main thread. onPostExecute hands the body to
 * parseFilters on the main thread. parseFilters rebuilds filterOptions, reading each entry
 * according to the shared filterName, and then calls the activity back through access$2700.
 */
package com.lannotra.lannotra17dong;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

class FilterListTask extends AsyncTask {
    /**
     * Activity whose filterName and filterOptions this task rewrites. filterName is set in
     * requestFilters and read again in parseFilters.
     */
    final AuditionActivity activity;

    public FilterListTask(AuditionActivity paramAuditionActivity,
                          Context paramContext) {
        super();
        this.activity = paramAuditionActivity;
        this.context = paramContext;
    }

    /**
     * Used only for the toast shown when the server's result is not 1.
     */
    private Context context;

    protected String requestFilters(String... paramVarArgs)
    {
        try
        {
            String str1 = paramVarArgs[0];

            String str2 = paramVarArgs[1];
            // Written to the activity before any network work, so parseFilters, which runs later
            // on the main thread, can branch on the filter this response belongs to.
            this.activity.filterName = paramVarArgs[2];
            BasicHttpParams localBasicHttpParams = new BasicHttpParams();
            // The connect timeout and the socket read timeout are both 60000 ms, so a stalled
            // server gives up after one minute in each phase.
            HttpConnectionParams.setConnectionTimeout(localBasicHttpParams, 60000);
            HttpConnectionParams.setSoTimeout(localBasicHttpParams, 60000);
            HttpClient localDefaultHttpClient = new DefaultHttpClient(
                    localBasicHttpParams);

            String str6 = str1 + "/api/v2.0/product/filter/list?"
                    + "type=" + str2 + "&"
                    + "filtername=" + activity.filterName;

            HttpGet localHttpGet = new HttpGet(str6);
            localHttpGet.setHeader("User-Agent", MainActivity.getUserAgent());

            try
            {
                // BasicResponseHandler returns the body of a 2xx response and throws
                // HttpResponseException, a ClientProtocolException, for status 300 and above, so
                // error statuses return null.
                ResponseHandler localResponseHandler = new BasicResponseHandler();
                String str7 = (String)localDefaultHttpClient.execute(
                        localHttpGet, localResponseHandler);
                // A cancelled task drops the body and falls through to the final return null.
                if (!isCancelled())
                {
                    String str8 = str7;

                    return str8;
                }
            }
            catch (ClientProtocolException localClientProtocolException)
            {
                localClientProtocolException.printStackTrace();
                return null;

            }
            catch (IOException localIOException)
            {
                localIOException.printStackTrace();
            }
        }
        catch (Throwable localThrowable)
        {
            // any failure, such as missing arguments, yields no result
        }

        return null;

    }

    /**
     * Runs on the main thread. The list is cleared first, so a null or non-JSON body reaches the
     * catch with filterOptions left empty.
     */
    protected void parseFilters(String paramString) {
        try {

            activity.filterOptions.clear();

            JSONObject localJSONObject = new JSONObject(paramString);
            int i = localJSONObject.getInt("result");

            SharedPreferences.Editor localEditor = activity
                    .getSharedPreferences("screenInfo", Context.MODE_PRIVATE).edit();

            // Seven filter names get one fixed leading label ahead of the server's entries.
            // vendor, pvendor, Sequence and any other name get none. The label is added even when
            // the result is not 1.
            if (this.activity.filterName.equals("age"))
            {
                this.activity.filterOptions.add("所有年龄");
            }
            else if (this.activity.filterName.equals("plocations"))
            {
                this.activity.filterOptions.add("所有体验点");
            }
            else if (this.activity.filterName.equals("pdestplace"))
            {
                this.activity.filterOptions.add("所有目的地");
            }
            else if (this.activity.filterName.equals("location"))
            {
                this.activity.filterOptions.add("所有区域");
            }
            else if (this.activity.filterName.equals("ptype"))
            {
                this.activity.filterOptions.add("所有类型");
            }
            else if (this.activity.filterName.equals("pitem"))
            {
                this.activity.filterOptions.add("所有主题");
            }
            else if (this.activity.filterName.equals("item"))
            {
                this.activity.filterOptions.add("所有项目");
            }

            localEditor.commit();
            JSONArray localJSONArray;
            int j;
            // Only result 1 counts as success. Any other value shows a toast, and the list keeps
            // just the leading label, if any.
            if (i == 1) {
                localJSONArray = localJSONObject.getJSONArray("FilterItems");
                for (j = 0; j < localJSONArray.length(); j++)
                {
                    // For age, ptype and Sequence the array holds plain strings, which pass
                    // through formatAge or formatFilterValue. A non-string element throws
                    // ClassCastException, which the catch below absorbs, leaving the list
                    // part-filled.
                    if (this.activity.filterName.equals("age")) {
                        this.activity.filterOptions.add(this.activity
                                .formatAge((String)localJSONArray.get(j)));
                    } else if (this.activity.filterName.equals("ptype")) {
                        this.activity.filterOptions.add(this.activity
                                .formatFilterValue((String)localJSONArray.get(j)));
                    } else if (this.activity.filterName.equals("Sequence")) {
                        this.activity.filterOptions.add(this.activity
                                .formatFilterValue((String)localJSONArray.get(j)));
                    } else {
                        JSONObject localJSONObject2 = localJSONArray
                                .getJSONObject(j);
                        // Every other filter holds objects. The three place filters read
                        // product_area, vendor and pvendor read user_vendorname, and any remaining
                        // name reads category_name.
                        if ((this.activity.filterName.equals("plocations")) || (this.activity.filterName.equals("location")) || (this.activity.filterName.equals("pdestplace")))
                        {
                            this.activity.filterOptions
                                    .add(localJSONObject2
                                            .getString("product_area"));

                        } else if (this.activity.filterName.equals("vendor")) {
                            this.activity.filterOptions.add(localJSONObject2
                                    .getString("user_vendorname"));
                        } else if (this.activity.filterName.equals("pvendor")) {
                            this.activity.filterOptions.add(localJSONObject2
                                    .getString("user_vendorname"));
                        } else {
                            this.activity.filterOptions.add(localJSONObject2
                                    .getString("category_name"));
                        }

                    }
                }
                // The completed list goes back to the activity together with the static
                // filterAnchor and filterSelection values.
                AuditionActivity.access$2700(this.activity,
                        AuditionActivity.filterAnchor, AuditionActivity.filterSelection);
            } else {
                Toast.makeText(this.context,
                        this.context.getString(R.string.lianjias), 0)
                        .show();
            }

        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    protected void updateProgress(Integer... paramArrayOfInteger) {
    }

    @Override
    protected Object doInBackground(Object... paramArrayOfObject)
    {
        // Every execute argument must be a String; otherwise copyOf throws ArrayStoreException
        // here, outside requestFilters' catch.
        return requestFilters(java.util.Arrays.copyOf(paramArrayOfObject, paramArrayOfObject.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object paramObject)
    {
        // A null result is passed on as is, and parseFilters ends it in its catch.
        parseFilters((String)paramObject);
    }

    @Override
    protected void onPreExecute()
    {
    }

    @Override
    protected void onProgressUpdate(Object... paramArrayOfObject)
    {
        updateProgress((Integer[])paramArrayOfObject);
    }
}
