/*
 * Downloads the category list in the background, then turns the JSON into CategoryGroup objects on
 * the main thread. Those groups are stored in SelectActivity's itemList, and a new
 * TagSelectAdapter built from them is bound to selectList. doInBackground passes the first execute
 * argument, the base URL, to fetchCategories. onPostExecute hands the response string, or null on
 * failure, to parseCategories. Parsing writes straight into the activity's selectedItems,
 * itemList, selectAdapter and selectList fields, so itemList and selectList must already exist
 * when the task finishes.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.adapter.TagSelectAdapter;
import com.lannotra.lannotra17dong.util.CategoryGroup;
import com.lannotra.lannotra17dong.util.CategoryItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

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

class CategoryLoadTask extends AsyncTask<String, Integer, String> {
	private Context context;
	private final SelectActivity activity;

	public CategoryLoadTask(SelectActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	/**
	 * Sends a GET to the base URL plus the fixed category path, with 60-second connect and read
	 * timeouts and the app's user agent, and returns the body. A status of 300 or above makes
	 * BasicResponseHandler throw, which leaves resp null. Any other failure, or cancellation
	 * during the request, also yields null.
	 */
	protected String fetchCategories(String... token) {
		try {
			String baseUrl = token[0];
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
			HttpConnectionParams.setSoTimeout(httpParams, 60000);
			HttpClient client = new DefaultHttpClient(httpParams);


			String urlStr = baseUrl + "/api/v1.0/category/list/v2";
			HttpGet req = new HttpGet(urlStr);
			req.setHeader("User-Agent", MainActivity.getUserAgent());

			String resp = null;
			try {
				resp = client.execute(req, new BasicResponseHandler());
				if (isCancelled()) {
					return null;
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return resp;

		} catch (Throwable e) {
		}
		return null;
	}
	
	/**
	 * Runs on the main thread through onPostExecute, and only result code 1 is parsed; other codes
	 * show a short failure toast. A null or unparsable result, or any missing field, throws into
	 * the final catch. Groups already added then stay in itemList, and no adapter is set.
	 */
	protected void parseCategories(String result) {

		try {
			JSONObject object = new JSONObject(result);
			int code = object.getInt("result");
			if (code == 1) {
				JSONObject allCategory = object.getJSONObject("AllCategory");
				Iterator<?> keys = allCategory.keys();

				// Each key of AllCategory becomes one group. itemList is only appended to here, so
				// running the task twice adds every group again.
				while (keys.hasNext()) {
					CategoryGroup group = new CategoryGroup();
					String key = keys.next().toString();
					// each key holds three comma-separated parts describing the group
					String[] arrKey = key.split(",");
					// A key such as "7,Name,Text" gives id "7", name "Name" and description
					// "Text". A key with fewer than three parts throws and ends the whole parse.
					group.setId(arrKey[0]);
					group.setName(arrKey[1]);
					group.setDescription(arrKey[2]);

					if (key != null && !"".equals(key)) {
						JSONArray arr = allCategory.getJSONArray(key);
						// selectedItems is replaced for every group, so after parsing it holds the
						// items of the last group processed.
						activity.selectedItems = new ArrayList<CategoryItem>();
						for (int j = 0; j < arr.length(); j++) {
							JSONObject obj = arr.getJSONObject(j);
							String categoryId = obj.getString("category_id");
							String categoryLevel = obj
									.getString("category_level");
							String nameEng = obj.getString("category_name_eng");
							String descEng = obj
									.getString("category_description_eng");
							String nameChs = obj.getString("category_name_chs");
							String descChs = obj
									.getString("category_description_chs");
	
							CategoryItem item = new CategoryItem();
							item.setCategoryId(categoryId);
							item.setDescriptionChs(descChs);
							item.setDescriptionEng(descEng);
							item.setCategoryLevel(categoryLevel);
							item.setNameChs(nameChs);
							item.setNameEng(nameEng);
	
							activity.selectedItems.add(item);
						}
						group.setItems(activity.selectedItems);
					}
					activity.itemList.add(group);
				}
				// The adapter is built only after all groups are complete, so the list first shows
				// them here.
				activity.selectAdapter = new TagSelectAdapter(
						activity, activity.itemList);
				activity.selectList.setAdapter(activity.selectAdapter);
			} else {
				Toast.makeText(context, "链接失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String doInBackground(String... token) {
		return fetchCategories(token);

	}

	@Override
	protected void onPostExecute(String result) {
		parseCategories(result);

	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
	}

}
