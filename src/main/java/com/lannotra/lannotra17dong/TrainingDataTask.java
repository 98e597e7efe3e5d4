package com.lannotra.lannotra17dong;

import android.content.Context;
import android.os.AsyncTask;

import com.lannotra.lannotra17dong.Activity.SearchLoadTask;
import com.lannotra.lannotra17dong.toosl.HttpUtils;

import org.json.JSONObject;

/**
 * 首页培训产品: the training products of the home grid, for the user and device given (server,
 * user id, device id, device token; "0" for a guest). They replace the grid's items (1003).
 */
class TrainingDataTask extends AsyncTask<String, Integer, String> {
	final HomeActivity home;

	TrainingDataTask(HomeActivity home, Context context) {
		this.home = home;
	}

	@Override
	protected String doInBackground(String... params) {
		// Params in order: server, user id, device id, device token.
		return HttpUtils.doGet(params[0] + "/api/v2.0/product/recommend?uid=" + params[1] + "&userpassword="
				+ params[2] + "&devicetoken=" + params[3]);
	}

	@Override
	protected void onPostExecute(String response) {
		try {
			JSONObject responseObject = new JSONObject(response);
			// Only result 1 reaches the handler, as 1003 so the grid's items are replaced; other
			// results and parse errors leave the grid unchanged.
			if (responseObject.getInt("result") == 1) {
				home.handler.obtainMessage(1003, SearchLoadTask.parseProducts(responseObject.getJSONArray("ProductList")))
						.sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
