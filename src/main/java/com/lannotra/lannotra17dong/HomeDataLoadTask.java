package com.lannotra.lannotra17dong;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lannotra.lannotra17dong.toosl.HttpUtils;

import org.json.JSONObject;

/**
 * 首页广告加载. With type "all" it fetches every ad group into the home's ad cache (the splash
 * screen's keys); with type "rbads", start and count, a page of the RB list, appended to the home
 * list through the handler (1015). Either way it ends the pull refresh.
 */
class HomeDataLoadTask extends AsyncTask<String, Integer, String> {
	/** Each group of the reply and its key in the cache. */
	private static final String[][] GROUPS = { { "BigAdsInfo", "bigads" }, { "SmallAdsInfo", "smaads" },
			{ "R1_1", "R1_1" }, { "R1_2", "R1_2" }, { "R1_3", "R1_3" }, { "R2_1", "R2_1" }, { "R2_2", "R2_2" },
			{ "R3_1", "R3_1" }, { "R3_2", "R3_2" }, { "R3_3", "R3_3" }, { "R4_1", "R4_1" }, { "R4_2", "R4_2" },
			{ "R4_3", "R4_3" }, { "RB", "RB" } };

	final HomeActivity home;
	private Context context;
	private String type;

	HomeDataLoadTask(HomeActivity home, Context context) {
		this.home = home;
		this.context = context;
	}

	@Override
	protected String doInBackground(String... params) {
		// params: type, start position and count
		type = params[0];
		// The values are put into the query as given, without encoding; the type "all" sends start
		// and count too.
		return HttpUtils.doGet(home.serverAddress + "/api/v2.0/product/advertised?type=" + params[0]
				+ "&startposition=" + params[1] + "&count=" + params[2]);
	}

	@Override
	protected void onPostExecute(String response) {
		try {
			JSONObject responseObject = new JSONObject(response);
			// A null response throws and is only logged; any result other than 1 shows the
			// connection message.
			if (responseObject.getInt("result") != 1) {
				Toast.makeText(context, context.getString(R.string.lianjias), Toast.LENGTH_SHORT).show();
			} else if (type.equals("rbads")) {
				// The RB page is stored under "rbads", and that cached list goes to the handler as
				// 1015 for appending.
				HomeActivity.access$3400(home, responseObject.getJSONArray("RB"), "rbads");
				home.handler.obtainMessage(1015, home.adsCache.get("rbads")).sendToTarget();
			} else {
				// The 14 groups are read in order; a missing group throws, so the groups after it
				// are not stored.
				for (String[] group : GROUPS) {
					HomeActivity.access$3400(home, responseObject.getJSONArray(group[0]), group[1]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// In finally, so the pull refresh ends even when the reply fails.
			home.pullRefreshScrollView.onRefreshComplete();
		}
	}
}
