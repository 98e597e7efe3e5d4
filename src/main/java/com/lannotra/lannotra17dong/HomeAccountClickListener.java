/*
 * Routes a tap on the home account button: with both the user id and the device id empty it shows
 * a hint toast and opens LoginActivity, otherwise it opens XinxiActivity with the user id as the
 * "UID" extra.
 */
package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lannotra.lannotra17dong.Activity.LoginActivity;
import com.lannotra.lannotra17dong.Activity.XinxiActivity;
import com.lannotra.lannotra17dong.toosl.ClickGuard;

/**
 * 账户的topbar键
 * 
 */
class HomeAccountClickListener implements View.OnClickListener {

	HomeAccountClickListener(HomeActivity activity) {
		this.home = activity;
	}

	final HomeActivity home;

	@Override
	public void onClick(View v) {

		if (ClickGuard.isFastDoubleClick()) {
			return;
		}

		// Both ids must be non-null, and both must be empty to count as logged out; a device id
		// alone is enough to send the user on to XinxiActivity, with an empty "UID".
		if (home.userId.equals("") && home.deviceId.equals("")) {
			Intent iAccount = new Intent(home, LoginActivity.class);
			Toast.makeText(home.context, home.context.getString(R.string.pandenlu2),
					Toast.LENGTH_SHORT).show();
			home.startActivity(iAccount);
		} else {
			Intent iUID = new Intent(home, XinxiActivity.class);
			iUID.putExtra("UID", home.userId);
			home.startActivity(iUID);
		}
	}
}
