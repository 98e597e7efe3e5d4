/*
 * Opens VisitorActivity carrying the user and traveller details of the activity reached through
 * the holder, then finishes that activity.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

class VisitorOpenClickListener implements View.OnClickListener {
	private final ActivityHolder holder;

	VisitorOpenClickListener(ActivityHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The parent activity is reached through holder.holder.activity.
		Intent intent = new Intent(holder.holder.activity,
				VisitorActivity.class);
		// Each extra is copied from that activity's fields as they stand at tap time.
		// usertraveller_userid is filled from extraInfo.
		intent.putExtra("UID", holder.holder.activity.uid);
		intent.putExtra("user_name", holder.holder.activity.userName);
		intent.putExtra("user_phonenumber", holder.holder.activity.userPhoneNumber);
		intent.putExtra("usertraveller_id", holder.holder.activity.travellerId);
		intent.putExtra("usertraveller_userid", holder.holder.activity.extraInfo);
		intent.putExtra("usertraveller_name", holder.holder.activity.travellerName);
		intent.putExtra("usertraveller_type", holder.holder.activity.travellerType);
		intent.putExtra("usertraveller_idcardno", holder.holder.activity.cardNumber);
		// finish is called after startActivity, so the visitor screen takes the place of this one
		// on the back stack.
		holder.holder.activity.startActivity(intent);
		holder.holder.activity.finish();
		
	}
}
