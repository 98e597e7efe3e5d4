/*
 * Downloads the stored user's address list in the background and keeps the wanted id in a field
 * until onPostExecute, which runs after doInBackground on the main thread. There the first address
 * whose useraddress_id equals that id fills receiptText and returns. No match, a null id or any
 * parse error falls through to hiding addressLayout.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.lannotra.lannotra17dong.toosl.HttpUtils;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the order's delivery address from the user's addresses and shows it; when it can't be
 * had, the address block is hidden.
 */
class DeliveryAddressTask extends AsyncTask<String, Integer, String> {
	final OederDetailsActivity activity;
	private final Context context;
	private String addressId;

	DeliveryAddressTask(OederDetailsActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	/** Arguments: server, delivery address id. */
	@Override
	protected String doInBackground(String... args) {
		addressId = args[1];
		return HttpUtils.doGet(args[0] + "/api/v2.0/user/address/list?UID=" + new UserInfoHelper(context).getUserId());
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			JSONArray addresses = new JSONObject(result).getJSONArray("AllUserAddress");
			for (int i = 0; i < addresses.length(); i++) {
				JSONObject address = addresses.getJSONObject(i);
				if (addressId.equals(address.getString("useraddress_id"))) {
					// optString gives "" for a missing key, so a partial address still shows, e.g.
					// "name  phone" on one line with the street under it.
					activity.receiptText.setText(address.optString("useraddress_recipients") + "  "
							+ address.optString("useraddress_phonenumber") + "\n" + address.optString("useraddress_address"));
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.addressLayout.setVisibility(View.GONE);
	}
}
