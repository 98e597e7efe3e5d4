/*
 * Opens the first ad of recommendation slot R3_3 through HomeActivity.handleItemClick, after the
 * ClickGuard check drops fast repeat taps.
 */
package com.lannotra.lannotra17dong;

import android.view.View;

import com.lannotra.lannotra17dong.toosl.ClickGuard;

import java.util.HashMap;
import java.util.List;

class HomeRecommend3Slot3ClickListener implements View.OnClickListener {

	HomeRecommend3Slot3ClickListener(HomeActivity activity) {
		this.home = activity;
	}

	final HomeActivity home;

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {

		if (ClickGuard.isFastDoubleClick()) {
			return;
		}

		// Source choice: the splashScreen.adMap list while non-empty, otherwise home.adsCache; the
		// index passed is 0 on both paths.
		if (((List) splashScreen.adMap.get("R3_3")).size() > 0) {
			home.handleItemClick(
					(List<HashMap<String, Object>>) splashScreen.adMap
							.get("R3_3"), 0);
		} else {
			home.handleItemClick(
					(List<HashMap<String, Object>>) home.adsCache.get("R3_3"),
					0);
		}
	}
}
