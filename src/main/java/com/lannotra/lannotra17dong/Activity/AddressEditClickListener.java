package com.lannotra.lannotra17dong.Activity;

import android.view.View;

/**
 * Picks the tapped traveller for the order: keeps its row ("indexes", which the order screen reads)
 * and, when the list was opened to choose, closes it.
 */
class AddressEditClickListener implements View.OnClickListener {
	final ActivityHolder holder;

	AddressEditClickListener(ActivityHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// commit() writes synchronously, so "indexes" is stored before the screen can finish
		// below.
		holder.holder.activity.preferences.edit().putString("indexes", holder.holder.extraInfo).commit();
		// The constant-first compare is null-safe: opened without the extra, the screen stays open
		// after a pick.
		if ("Choice".equals(holder.holder.activity.openMode)) {
			holder.holder.activity.finish();
		}
	}
}
