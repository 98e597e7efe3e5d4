/*
 * Opens the first small banner ad on tap: after the ClickGuard check it hands the "smaads" list
 * and index 0 to HomeActivity.handleItemClick.
 */
package com.lannotra.lannotra17dong;

import android.view.View;

import com.lannotra.lannotra17dong.toosl.ClickGuard;

import java.util.HashMap;
import java.util.List;

class HomeSmallAdsClickListener implements View.OnClickListener {

	HomeSmallAdsClickListener(HomeActivity activity) {
		this.home = activity;
	}

	final HomeActivity home;

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {

		if (ClickGuard.isFastDoubleClick()) {
			return;
		}

		// A non-null "smaads" list must exist in splashScreen.adMap; when it is empty,
		// home.adsCache provides the list instead.
		if (((List) splashScreen.adMap.get("smaads")).size() > 0) {
			home.handleItemClick(
					(List<HashMap<String, Object>>) splashScreen.adMap
							.get("smaads"), 0);
		} else {
			home.handleItemClick(
					(List<HashMap<String, Object>>) home.adsCache
							.get("smaads"), 0);
		}
	}
}
