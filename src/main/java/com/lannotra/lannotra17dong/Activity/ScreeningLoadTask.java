package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.StringAdapter;
import com.lannotra.lannotra17dong.toosl.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the values of one filter of a product type (product/filter/list) into ScreeningActivity's
 * list. Arguments: server, product type, filter name (the screen's mark).
 */
class ScreeningLoadTask extends AsyncTask<String, Integer, String> {
	final ScreeningActivity activity;
	private final Context context;

	ScreeningLoadTask(ScreeningActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	protected String doInBackground(String... params) {
		return HttpUtils.doGet(params[0] + "/api/v2.0/product/filter/list?type=" + params[1] + "&filtername=" + params[2]);
	}

	@Override
	protected void onPostExecute(String reply) {
		try {
			JSONObject json = new JSONObject(reply);
			// A failed result shows the connection toast, while a parse error is only logged.
			if (json.getInt("result") != 1) {
				Toast.makeText(context, context.getString(R.string.lianjias), Toast.LENGTH_SHORT).show();
				return;
			}
			// Ages and travel types come as codes, the others as names or as objects that hold one.
			JSONArray items = json.getJSONArray("FilterItems");
			// Entries are appended to resultList without clearing it first, so each run adds to
			// what is already there.
			for (int i = 0; i < items.length(); i++) {
				Object item = items.get(i);
				if (activity.conditionMark.equals("age")) {
					activity.resultList.add(activity.getLevelLabel(item.toString()));
				} else if (activity.conditionMark.equals("ptype")) {
					activity.resultList.add(activity.getTypeLabel(item.toString()));
				} else if (item instanceof JSONObject) {
					JSONObject value = (JSONObject) item;
					// Takes the first of product_area, user_vendorname and category_name that is
					// present. When none is present, the entry is empty.
					activity.resultList.add(value.optString("product_area", value.optString("user_vendorname", value.optString("category_name"))));
				} else {
					activity.resultList.add(item.toString());
				}
			}
			// A new adapter is set only after a good reply, so a failure leaves the list as it
			// was.
			activity.screeningList.setAdapter(new StringAdapter(context, activity.resultList));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
