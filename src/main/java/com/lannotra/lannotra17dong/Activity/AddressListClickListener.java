/*
 * Opens AddressActivity with the host's userId and phoneNumber as the UID and user_phonenumber
 * extras, then finishes DeliveryAddressActivity so it leaves the back stack.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

class AddressListClickListener implements View.OnClickListener {
	final DeliveryAddressActivity activity;

	AddressListClickListener(DeliveryAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AddressActivity.class);
		intent.putExtra("UID", activity.userId);
		intent.putExtra("user_phonenumber", activity.phoneNumber);
		activity.startActivity(intent);
		activity.finish();
	}
}
