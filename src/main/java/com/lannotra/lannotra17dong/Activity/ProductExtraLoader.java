/*
 * Fetches a product's extra data with a GET carrying the config name and product id, and on result
 * 1 copies share_title and share_description from ProductExtra into the activity's fields. A
 * failed request or reply leaves those fields as they were.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;

import com.lannotra.lannotra17dong.toosl.HttpUtils;

import org.json.JSONObject;

/**
 * Loads the share message of a product (params: server, config name, product id) for the WeChat
 * share buttons.
 */
class ProductExtraLoader extends AsyncTask<String, Integer, String> {
	final ProductDetailsActivity activity;

	ProductExtraLoader(ProductDetailsActivity activity, Context context, boolean showProgress) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return HttpUtils.doGet(params[0] + "/api/v2.0/product/extra?configname=" + params[1] + "&pid=" + params[2]);
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			// A null or non-JSON reply throws here and is only logged.
			JSONObject json = new JSONObject(result);
			if (json.getInt("result") == 1) {
				JSONObject extra = json.getJSONObject("ProductExtra");
				activity.shareTitle = extra.getString("share_title");
				activity.shareDescription = extra.getString("share_description");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
