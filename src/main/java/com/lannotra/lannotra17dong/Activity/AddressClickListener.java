/*
 * Click handler that opens the delivery-address screen and passes the owning screen's user id,
 * name and phone number as intent extras.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

class AddressClickListener implements View.OnClickListener {
	final AddressActivity activity;
	AddressClickListener(AddressActivity addressActivity) {
		super();
		this.activity = addressActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, DeliveryAddressActivity.class);
		intent.putExtra("UID", activity.uid);
		intent.putExtra("user_name", activity.userName);
		intent.putExtra("user_phonenumber", activity.userPhoneNumber);
		activity.startActivity(intent);
		// Finishing after the launch takes this screen off the back stack.
		activity.finish();
	}
}
