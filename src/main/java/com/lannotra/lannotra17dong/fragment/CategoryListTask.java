/*
 * Downloads the activity category list and turns it into the fragment's category popup.
 * fetchCategories performs the GET on a background thread and returns the response text or null.
 * handleCategories then runs on the main thread, rebuilds categoryList and categoryIdMap from the
 * JSON and opens the popup. The name-to-id map is what reloadActivities later uses to turn the
 * saved category name into the category_id parameter.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

class CategoryListTask extends AsyncTask {
    final ExerciseFragment fragment;
    private Context context;

    public CategoryListTask(ExerciseFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * Only params[0], the server address, is used. Returns null on a failed request, any other
     * thrown error, or cancellation.
     */
    protected String fetchCategories(String[] params) {
        try {
            String str = null;
            String serverAddress = params[0];
            BasicHttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
            HttpConnectionParams.setSoTimeout(httpParams, 60000);
            HttpClient httpClient = new DefaultHttpClient(httpParams);
            String url = serverAddress + "/api/v2.0/activity/category/list";
            HttpGet httpGet = new HttpGet(url);
            httpGet.setHeader("User-Agent", MainActivity.getUserAgent());
            try {
                str = httpClient.execute(
                        httpGet, new BasicResponseHandler());
                if (isCancelled()) {
                    str = null;
                }
            } catch (ClientProtocolException ex) {
                ex.printStackTrace();
            } catch (IOException ex1) {
                ex1.printStackTrace();
            }
            return str;

        } catch (Throwable ex) {
        }
        return null;
    }

    protected void handleCategories(String result) {

        int j = 0;
        try {
            // Both collections are rebuilt from scratch, so a second tap on the type button does
            // not duplicate entries.
            fragment.categoryList.clear();
            fragment.categoryIdMap = new HashMap();
            JSONObject resultObject = new JSONObject(result);
            int i = resultObject.getInt("result");
            
            SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("screenInfo", Context.MODE_PRIVATE).edit();
            
            // The "所有类型" entry always comes first and maps to an empty id, which ActivityListTask
            // treats as no category filter.
            fragment.categoryList.add("所有类型");
            fragment.categoryIdMap.put("所有类型", "");
            editor.commit();
            if (i == 1) {
                JSONArray categoryArray = resultObject.getJSONArray("ActivityCategoryList");
                // Category names become both the popup labels and the map keys. If two categories
                // share a name, both appear in the list, but the map keeps the id of the later
                // one.
                while (j < categoryArray.length()) {
                    JSONObject category = categoryArray.getJSONObject(j);
                    String categoryParent = category.getString("category_parent");
                    String categorySort = category.getString("category_sortweight");
                    String categoryAvatar = category.getString("category_avatar");
                    String categoryDescription = category.getString("category_description");
                    String categoryId = category.getString("category_id");
                    String CategoryName = category.getString("category_name");
                    fragment.categoryList.add(CategoryName);
                    fragment.categoryIdMap.put(CategoryName, categoryId);
                    j++;
                }
                // The popup opens only on success. With any other result it is not shown, and the
                // list holds only the first entry.
                fragment.showCategoryPopup(fragment.screenWidth, fragment.screenHeight);
            } else {
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context,
                		context.getString(R.string.lianjias), 0).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void handleProgress(Object[] progress) {
    }

    protected Object doInBackground(Object[] params) {
        return fetchCategories((String[]) params);
    }

    protected void onPostExecute(Object result) {
        handleCategories((String) result);
    }

    protected void onPreExecute() {
    }

    protected void onProgressUpdate(Object[] progress) {
        handleProgress((Integer[]) progress);
    }
}
