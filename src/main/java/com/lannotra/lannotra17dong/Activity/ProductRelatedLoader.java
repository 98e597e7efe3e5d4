/*
 * Fetches the related products for an age on a background thread, then, on the UI thread, fills up
 * to two of ProductDetailsActivity's related rows. Each filled row also sets the matching slot of
 * its itemId and itemType arrays, so all three share one row index.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the products for the same age (params: server, applicable age) and shows the first two
 * other than this one in the related rows.
 */
class ProductRelatedLoader extends AsyncTask<String, Integer, String> {
	final ProductDetailsActivity activity;

	ProductRelatedLoader(ProductDetailsActivity activity, Context context, boolean showProgress) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return HttpUtils.doGet(params[0] + "/api/v2.0/product/related?applicableage=" + params[1]);
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (json.getInt("result") != 1) {
				return;
			}
			JSONArray products = json.getJSONArray("ProductList");
			int row = 0;
			// The loop stops at two filled rows or at the list's end. For example, the list this
			// product, B, C, D skips this product, puts B in row 0 and C in row 1, and never reads
			// D.
			for (int i = 0; i < products.length() && row < 2; i++) {
				JSONObject product = products.getJSONObject(i);
				if (product.getString("product_id").equals(ProductDetailsActivity.productId)) {
					continue;
				}
				activity.itemId[row] = product.getString("product_id");
				activity.itemType[row] = product.getString("product_type");
				// row moves on only here, after both arrays have their entry, so itemId, itemType
				// and relatedRows stay aligned.
				View view = activity.relatedRows[row++];
				((TextView) view.findViewById(R.id.related_name)).setText(product.getString("product_name"));
				((TextView) view.findViewById(R.id.related_Price)).setText("￥" + product.getString("product17dongprice"));
				view.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
