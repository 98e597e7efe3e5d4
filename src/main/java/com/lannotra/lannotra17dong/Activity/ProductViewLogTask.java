package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;

import com.lannotra.lannotra17dong.toosl.HttpUtils;

/**
 * Tells the server that a product page was viewed. params: server, user id, device id, product id
 * and the kind of page ("2" for a product).
 */
class ProductViewLogTask extends AsyncTask<String, Integer, String> {

	ProductViewLogTask(ProductDetailsActivity activity, Context context, boolean showProgress) {
	}

	/**
	 * The reply is returned but never read, since there is no onPostExecute, so the outcome never
	 * reaches the screen.
	 */
	@Override
	protected String doInBackground(String... params) {
		return HttpUtils.doGet(params[0] + "/api/v2.0/product/viewlog/add?uid=" + params[1] + "&deviceid=" + params[2]
				+ "&pid=" + params[3] + "&type=" + params[4]);
	}
}
