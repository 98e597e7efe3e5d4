/*
 * Click listener that sends a back press to the shooter game details screen, so its view behaves
 * like the back key.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class GameDetailsBackClickListener implements View.OnClickListener {
	private final ShooterGameDetailsAvtivity activity;

	GameDetailsBackClickListener(ShooterGameDetailsAvtivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
