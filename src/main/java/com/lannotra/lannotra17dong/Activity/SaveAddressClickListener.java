/*
 * Checks the region, detail and zip code typed into DeliveryAddressActivity; when they pass,
 * starts AddAddressTask with the progress spinner shown.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.R;

class SaveAddressClickListener implements View.OnClickListener {
	final DeliveryAddressActivity activity;

	SaveAddressClickListener(DeliveryAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Region and detail are trimmed and joined with no separator, and the result is sent as
		// the address detail.
		activity.address = activity.regionEdit.getText().toString().trim() + activity.detailEdit.getText().toString().trim();
		activity.zipCode = activity.zipCodeEdit.getText().toString().trim();
		activity.optionClickable = activity.optionView.isClickable();

		if (!activity.address.equals("") && activity.address != null && activity.regionEdit.getText().toString() != null) {
			if (!activity.zipCode.equals("") && activity.zipCode != null) {
				// The trimmed zip code must be exactly six characters: 100080 passes, while 10008
				// shows the zipcoed_num toast. Whether the characters are digits is not checked.
				if (activity.zipCode.length() != 6) {
					Toast.makeText(activity.context, activity.context.getString(R.string.zipcoed_num), Toast.LENGTH_SHORT).show();
				} else {
					// Disabled so repeat taps cannot start more tasks; AddAddressTask's result
					// handler turns it back on.
					activity.saveButton.setEnabled(false);

					/**
					 * Save the address
					 */
					AddAddressTask addAddressTask = new AddAddressTask(activity, activity.context, true);
					// The order must match AddAddressTask's params: URL, user id, address name,
					// phone, address, zip code.
					addAddressTask.execute(new String[]{activity.baseUrl, activity.userId, activity.addressName, activity.phoneNumber, activity.address, activity.zipCode});
				}
			} else {
				Toast.makeText(activity.context, activity.context.getString(R.string.zipcoed_null), Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(activity.context, activity.context.getString(R.string.address_null), Toast.LENGTH_SHORT).show();
		}
	}
}
