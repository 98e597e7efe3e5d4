package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens VisitorActivity with the current user and traveller details, then closes the current
 * screen.
 */
class VisitorOpenClickListener implements View.OnClickListener {
	private final ActivityHolder holder;

	VisitorOpenClickListener(ActivityHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The parent activity is reached through holder.parent.activity.
		Intent intent = new Intent(holder.parent.activity,
				VisitorActivity.class);
		intent.putExtra("UID", holder.parent.activity.uid);
		intent.putExtra("user_name", holder.parent.activity.userName);
		intent.putExtra("user_phonenumber", holder.parent.activity.userPhoneNumber);
		intent.putExtra("usertraveller_id", holder.parent.activity.travellerId);
		intent.putExtra("usertraveller_userid", holder.parent.activity.travellerUserId);
		intent.putExtra("usertraveller_name", holder.parent.activity.travellerName);
		intent.putExtra("usertraveller_type", holder.parent.activity.travellerType);
		intent.putExtra("usertraveller_idcardno", holder.parent.activity.travellerIdCardNo);
		holder.parent.activity.startActivity(intent);
		// finish runs after startActivity, so this screen leaves the back stack.
		holder.parent.activity.finish();
		
	}
}
