/*
 * Opens the first big banner ad on tap, after the ClickGuard repeat-tap check, by passing the
 * "bigads" list and index 0 to HomeActivity.handleItemClick.
 */
package com.lannotra.lannotra17dong;

import android.view.View;

import com.lannotra.lannotra17dong.toosl.ClickGuard;

import java.util.HashMap;
import java.util.List;

class HomeBigAdsClickListener implements View.OnClickListener {

	HomeBigAdsClickListener(HomeActivity activity) {
		this.home = activity;
	}

	final HomeActivity home;

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {

		if (ClickGuard.isFastDoubleClick()) {
			return;
		}

		// A non-null list under "bigads" is expected here; only an empty one makes the code fall
		// back to home.adsCache.
		if (((List) splashScreen.adMap.get("bigads")).size() > 0) {
			home.handleItemClick(
					(List<HashMap<String, Object>>) splashScreen.adMap
							.get("bigads"), 0);
		} else {
			home.handleItemClick(
					(List<HashMap<String, Object>>) home.adsCache
							.get("bigads"), 0);
		}
	}
}
