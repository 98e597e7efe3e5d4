/*
 * Home screen click listener whose onClick has an empty body, so a tap on its view has no effect.
 */
package com.lannotra.lannotra17dong;

import android.view.View;

class HomeEmptyClickListener implements View.OnClickListener {

	HomeEmptyClickListener(HomeActivity activity) {
		this.home = activity;
	}

	final HomeActivity home;

	@Override
	public void onClick(View v) {
		// Empty
	}
}
