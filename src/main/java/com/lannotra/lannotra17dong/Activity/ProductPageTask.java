/*
 * Background HTTP task that loads one page of products for ChildrensTrainingActivity.
 * doInBackground builds a GET query from the activity's page offset, page size, product type and
 * selected sub-item, category, area and sort, then fetches it with HttpUtils.doGet. onPostExecute
 * parses the JSON on the main thread. With clearExisting (the default) it replaces the list, and
 * otherwise it appends to it. When a load-more fails, the task subtracts pageSize from
 * activity.pageOffset so the same page is requested again.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.ProductAdapter;
import com.lannotra.lannotra17dong.library.Mode;
import com.lannotra.lannotra17dong.toosl.HttpUtils;
import com.lannotra.lannotra17dong.toosl.LocationUtil;
import com.lannotra.lannotra17dong.util.BaseHttpTask;
import com.lannotra.lannotra17dong.util.bean.Product;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProductPageTask extends BaseHttpTask {

	/**
	 * When true, a success replaces the list. When false, a success appends a page and a failure
	 * rolls the offset back.
	 */
	private boolean clearExisting = true;
	final ChildrensTrainingActivity activity;
	public ProductPageTask(ChildrensTrainingActivity childrensTrainingActivity, String urlKey, boolean isCache, Context context) {
		super(urlKey, isCache, context);
		activity = childrensTrainingActivity;
	}

	public ProductPageTask(ChildrensTrainingActivity childrensTrainingActivity, String urlKey, boolean isCache, Context context, boolean clearExisting) {
		super(urlKey, isCache, context);
		this.activity = childrensTrainingActivity;
		this.clearExisting = clearExisting;
	}


	@Override
	protected Object doInBackground(Object... params) {
		String result = null;
		result = buildUrl((String[]) params);
		return result;
	}

	// 拼接查询参数并请求，返回服务器响应
	protected String buildUrl(String... params) {
		// Only params[0], the base URL, is read here. Every other query value comes from the
		// activity's fields.
		String url = params[0];
		String result = null;
		StringBuffer sb = new StringBuffer();
		sb.append(url);
		// For example, offset 20, size 10 and type 3 give base?startposition=20&count=10&type=3
		// before the optional filters are added.
		sb.append("?startposition=").append(activity.pageOffset);
		sb.append("&count=").append(activity.pageSize);
		sb.append("&type=").append(activity.productType);
		try {
			// Each optional filter is URL-encoded as UTF-8. It is sent only when it is set and is
			// not that field's "all" label ("全部项目" for item, "不限" for parentitem).
			if (!TextUtils.isEmpty(activity.selectedSubItem) && !"全部项目".equals(activity.selectedSubItem)) {
				sb.append("&item=").append(URLEncoder.encode(activity.selectedSubItem, "UTF-8"));
			}
			if (!TextUtils.isEmpty(activity.selectedCategory) && !"不限".equals(activity.selectedCategory)) {
				sb.append("&parentitem=").append(URLEncoder.encode(activity.selectedCategory, "UTF-8"));
			}
			if (!TextUtils.isEmpty(activity.selectedArea)) {
				// The "所有区域" label means no location filter.
				if (!(activity.selectedArea.equals("所有区域"))) {
					sb.append("&location=").append(URLEncoder.encode(activity.selectedArea, "UTF-8"));
				}
			}
			// Sort labels map to codes: tueijianp "0", zueixin "2", juli "5", jiage "4" and
			// pingluen "3". A label that matches none of them sends an empty sort value.
			if (!TextUtils.isEmpty(activity.selectedSort)) {
				String pageSortStr = "";
				if (activity.getString(R.string.tueijianp).equals(activity.selectedSort)) {
					pageSortStr = "0";
				}
				if (activity.getString(R.string.zueixin).equals(activity.selectedSort)) {
					pageSortStr = "2";
				}
				if (activity.getString(R.string.juli).equals(activity.selectedSort)) {
					// Distance sort always sends "5". When location is off, it also asks the user
					// to enable it, on the main thread (this runs in the background).
					if (!LocationUtil.isLocationEnabled(activity)) {
						activity.runOnUiThread(new Runnable() { public void run() { activity.showGpsDialog(); } });
						pageSortStr = "5";
					} else {
						pageSortStr = "5";
					}
					// mylocation is appended without encoding and only for the juli sort.
					if (!TextUtils.isEmpty(activity.myLocation)) {
						sb.append("&mylocation=").append(activity.myLocation);
					}
				}
				if (activity.getString(R.string.jiage).equals(activity.selectedSort)) {
					pageSortStr = "4";
				}
				if (activity.getString(R.string.pingluen).equals(activity.selectedSort)) {
					pageSortStr = "3";
				}
				sb.append("&sort=").append(pageSortStr);
			}

			// If encoding throws, doGet is skipped and null is returned, which handleResult treats
			// as an empty response.
			result = HttpUtils.doGet(sb.toString());

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		String data = (String) result;
		handleResult(data);
	}

	protected void handleResult(String result) {
		// The pull gesture is ended first so the refresh indicator stops whatever the outcome.
		activity.productListView.onRefreshComplete();
		if (TextUtils.isEmpty(result)) {
			// A failed load-more gives its page back, so the next pull asks for it again.
			if (!clearExisting) {
				activity.pageOffset -= activity.pageSize;
			}
			super.onPostExecute(result);
		} else {
			try {
				JSONObject json = new JSONObject(result);
				String resultval = json.getString("result");
				List products = new ArrayList();
				// Only a result of "1" counts as success. Any other value shows a toast and, for
				// load-more, gives the page back.
				if ("1".equals(resultval)) {
					JSONArray array = json.getJSONArray("ProductList");
					// getJSONArray throws rather than returning null, so a missing ProductList
					// ends up in the JSONException branch.
					if (array != null) {
						Gson gson = new Gson();
						for (int i = 0; i < array.length(); i++) {
							Product product = gson.fromJson(array.getString(i), Product.class);
							Log.d("GSON", product.toString());
							products.add(product);
						}
					}
					// Any earlier empty-state row is removed before deciding whether to add it
					// again, so at most one copy is shown.
					activity.productListView.getRefreshableView().removeHeaderView(activity.emptyView);
					activity.productListView.getRefreshableView().removeFooterView(activity.emptyView);
					if (clearExisting) {
						activity.productList.clear();
						activity.productList.addAll(products);
						// A refresh builds a new adapter around the same productList and turns
						// both pull directions back on. This undoes a PULL_FROM_START left by an
						// earlier empty load-more.
						activity.productAdapter = new ProductAdapter(activity.productList, activity);
						activity.productListView.setAdapter(activity.productAdapter);
						activity.productListView.setMode(Mode.BOTH);
						
						if (products.size() == 0) {
							// An empty first page shows emptyView as a header that cannot be
							// selected.
							activity.productListView.getRefreshableView().addHeaderView(activity.emptyView, null, false);
						}
					} else {
						activity.productList.addAll(products);
						if (products.size() == 0) {
							// An empty load-more means there are no further pages, so pull-up is
							// turned off and emptyView is added as a footer that cannot be
							// selected.
							activity.productListView.setMode(com.lannotra.lannotra17dong.library.Mode.PULL_FROM_START);
							activity.productListView.getRefreshableView().addFooterView(activity.emptyView, null, false);
						}
					}
					activity.productAdapter.notifyDataSetChanged();
				} else {
					Toast.makeText(activity.getApplicationContext(), "failure", Toast.LENGTH_LONG).show();
					if (!clearExisting) {
						activity.pageOffset -= activity.pageSize;
					}
				}
			} catch (JsonSyntaxException e) {
				// A malformed product entry discards the whole page, because products reach the
				// list only after the loop finishes.
				e.printStackTrace();
				if (!clearExisting) {
					activity.pageOffset -= activity.pageSize;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				if (!clearExisting) {
					activity.pageOffset -= activity.pageSize;
				}
			}
			super.onPostExecute(result);
		}
	}

}
