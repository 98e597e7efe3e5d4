/*
 * Checks a product's remaining places in the background. If the server reports success with a
 * stock of zero or less, it marks ProductDetailsActivity's sign-up state as Closed, shows the
 * closed text and hides the sign-up button.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.lannotra.lannotra17dong.toosl.HttpUtils;

import org.json.JSONObject;

/**
 * Loads how many places a product has left (params: server, product id); with none left the sign-up
 * is closed.
 */
class ProductStockLoader extends AsyncTask<String, Integer, String> {
	final ProductDetailsActivity activity;

	ProductStockLoader(ProductDetailsActivity activity, Context context) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return HttpUtils.doGet(params[0] + "/api/v2.0/product/stock?pid=" + params[1]);
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// A refusal or a positive stock leaves the page as it was. A failed request or parse
			// is only logged.
			if (json.getInt("result") == 1 && json.getInt("product_stock") <= 0) {
				activity.signUpState = "Closed";
				activity.closedText.setText("报名已结束");
				activity.closedText.setVisibility(View.VISIBLE);
				activity.signUpButton.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
