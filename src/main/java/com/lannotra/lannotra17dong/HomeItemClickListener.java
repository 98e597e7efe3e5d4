/*
 * Passes taps on home list rows to HomeActivity.handleItemClick with the shared listItems list and
 * the tapped position, dropping taps that ClickGuard reports as fast repeats.
 */
package com.lannotra.lannotra17dong;

import android.view.View;
import android.widget.AdapterView;

import com.lannotra.lannotra17dong.toosl.ClickGuard;

class HomeItemClickListener implements AdapterView.OnItemClickListener {

	final HomeActivity home;

	HomeItemClickListener(HomeActivity home) {
		this.home = home;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (ClickGuard.isFastDoubleClick()) {
			return;
		}

		home.handleItemClick(home.listItems, position);

	}
}
