package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * Loads the values of one filter of a product type (product/filter/list) into ClassifyActivity's
 * filter popup and shows it; the activity's filterType becomes that filter. Arguments: server,
 * product type, filter name.
 */
class ProductFilterTask extends AsyncTask<String, Integer, String> {
	/** The filters whose list starts with an "all" entry, and those entries. */
	private static final String[] NAMES = { "age", "plocations", "pdestplace", "location", "ptype", "pitem", "item" };
	/**
	 * ALL pairs with NAMES by index, so ALL[i] heads the list for NAMES[i]. Both arrays must keep
	 * the same length and order.
	 */
	private static final String[] ALL = { "所有年龄", "所有体验点", "所有目的地", "所有区域", "所有类型", "所有主题", "所有项目" };

	final ClassifyActivity activity;
	private final Context context;
	private String filterName;

	ProductFilterTask(ClassifyActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	protected String doInBackground(String... params) {
		// Kept in a field because onPostExecute needs the name after doInBackground has finished.
		filterName = params[2];
		return HttpUtils.doGet(params[0] + "/api/v2.0/product/filter/list?type=" + params[1] + "&filtername=" + filterName);
	}

	@Override
	protected void onPostExecute(String reply) {
		try {
			JSONObject json = new JSONObject(reply);
			if (json.getInt("result") != 1) {
				Toast.makeText(context, context.getString(R.string.lianjias), Toast.LENGTH_SHORT).show();
				return;
			}
			// The options are cleared only after a good reply, so a failed one leaves the previous
			// list.
			activity.filterOptions.clear();
			// indexOf gives -1 for a filter not in NAMES, and that filter gets no leading entry.
			// For example, "age" gives 0 and so gets ALL[0].
			int all = Arrays.asList(NAMES).indexOf(filterName);
			if (all >= 0) {
				activity.filterOptions.add(ALL[all]);
			}
			// Ages and travel types come as codes, the others as names or as objects that hold one.
			JSONArray items = json.getJSONArray("FilterItems");
			for (int i = 0; i < items.length(); i++) {
				Object item = items.get(i);
				if (filterName.equals("age")) {
					activity.filterOptions.add(ClassifyActivity.nameOf(context, R.array.age_names, item.toString()));
				} else if (filterName.equals("ptype")) {
					activity.filterOptions.add(ClassifyActivity.nameOf(context, R.array.travel_types, item.toString()));
				} else if (item instanceof JSONObject) {
					JSONObject value = (JSONObject) item;
					// Takes the first of product_area, user_vendorname and category_name that is
					// present. When none is present, optString yields an empty entry.
					activity.filterOptions.add(value.optString("product_area", value.optString("user_vendorname", value.optString("category_name"))));
				} else {
					activity.filterOptions.add(item.toString());
				}
			}
			// Set only after the list is filled, so filterType names the filter the popup now
			// shows.
			activity.filterType = filterName;
			activity.showFilterPopup();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
