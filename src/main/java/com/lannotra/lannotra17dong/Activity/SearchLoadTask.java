/*
 * Searches for SearchActivity's keyword in the background, asking for every match from position 0
 * in one request. On the UI thread it replaces resultList with the parsed products and refreshes
 * the grid's adapter. parseProducts is static and is also used by ProductSearchTask.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.SearchResultAdapter;
import com.lannotra.lannotra17dong.toosl.HttpUtils;
import com.lannotra.lannotra17dong.util.Product2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索: all the products whose name holds the search screen's keyword fill its result grid (it has no paging).
 */
public class SearchLoadTask extends AsyncTask<String, Integer, String> {
	private final SearchActivity activity;
	private Context context;
	private boolean showProgress;

	SearchLoadTask(SearchActivity activity, Context context, boolean showProgress) {
		this.activity = activity;
		this.context = context;
		this.showProgress = showProgress;
	}

	/** The products of a product list reply (ProductList). */
	public static List<Product2> parseProducts(JSONArray array) throws JSONException {
		// Each entry needs all ten keys, because getString throws on a missing key and the
		// exception leaves this method. Prices get a ￥ prefix; for example, a productmarketprice
		// of 120 is stored as ￥120.
		List<Product2> products = new ArrayList<Product2>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			Product2 product = new Product2();
			product.setProductId(item.getString("product_id"));
			product.setProductType(item.getString("product_type"));
			product.setName(item.getString("product_name"));
			product.setAvatar(item.getString("product_avatar"));
			product.setVendorId(item.getString("product_vendorid"));
			product.setMarketPrice("￥" + item.getString("productmarketprice"));
			product.setDongPrice("￥" + item.getString("product17dongprice"));
			product.setHasCoupon(item.getString("producthascoupon"));
			product.setHasPromotion(item.getString("producthaspromotion"));
			product.setPoints(item.getString("productpoints"));
			products.add(product);
		}
		return products;
	}

	@Override
	protected void onPreExecute() {
		if (showProgress) {
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.loadingSpinner.startSpinning();
		}
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			// A null keyword is sent as an empty one, giving keyword= with nothing after it.
			String keyword = activity.keyword == null ? "" : activity.keyword;
			// count is Integer.MAX_VALUE, 2147483647, so one reply holds every match.
			return HttpUtils.doGet(params[0] + "/api/v2.0/product/search?keyword=" + URLEncoder.encode(keyword, "UTF-8")
					+ "&startposition=0&count=" + Integer.MAX_VALUE);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String response) {
		try {
			JSONObject responseObject = new JSONObject(response);
			if (responseObject.getInt("result") == 1) {
				// Clearing and then adding in place keeps the same list object the adapter already
				// holds.
				activity.resultList.clear();
				activity.resultList.addAll(parseProducts(responseObject.getJSONArray("ProductList")));
				// The adapter is made on the first successful reply only; later searches just
				// notify it.
				if (activity.searchAdapter == null) {
					activity.searchAdapter = new SearchResultAdapter(activity, activity.resultList);
					activity.resultGrid.setAdapter(activity.searchAdapter);
				}
				activity.searchAdapter.notifyDataSetChanged();
			} else {
				Toast.makeText(context, context.getString(R.string.lianjias), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The loading view is hidden after every reply, whether or not showProgress showed it.
		activity.loadingLayout.setVisibility(View.GONE);
		activity.loadingSpinner.stopSpinning();
	}
}
