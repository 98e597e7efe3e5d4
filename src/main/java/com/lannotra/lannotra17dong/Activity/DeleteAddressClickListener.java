/*
 * Posts the user id and the tapped row's address id as JSON off the main thread and reads the
 * integer "result" back. On the main thread a 1 reloads the list through loadAddresses, and every
 * outcome shows a toast.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.toosl.HttpUtils;

import org.json.JSONObject;

/**
 * Deletes the tapped address on the server, then loads the list anew.
 */
class DeleteAddressClickListener implements View.OnClickListener {
	final AddressItemClickListener holder;

	DeleteAddressClickListener(AddressItemClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		final AddressActivity activity = holder.parent.activity;
		final String addressId = holder.parent.extraA;
		new AsyncTask<Void, Void, Integer>() {
			@Override
			protected Integer doInBackground(Void... params) {
				try {
					JSONObject json = new JSONObject().put("UID", activity.userId).put("UserAddressID", addressId);
					return new JSONObject(HttpUtils.doPost(activity.serverAddress + "/api/v2.0/user/address/delete", json, MainActivity.getUserAgent()))
							.getInt("result");
				} catch (Exception e) {
					// Any network or JSON failure counts as 0, so it gets the failure toast and no
					// reload.
					return 0;
				}
			}

			@Override
			protected void onPostExecute(Integer result) {
				// Only exactly 1 counts as success; on any other value the old rows stay.
				if (result == 1) {
					activity.loadAddresses();
				}
				Toast.makeText(activity, result == 1 ? R.string.deleteyoukey : R.string.deleteyouken, Toast.LENGTH_SHORT).show();
			}
		}.execute();
	}
}
