package com.lannotra.lannotra17dong.Activity;

import android.view.View;

/**
 * The league tab's language button: opens the language picker.
 */
class LanguageToggleListener implements View.OnClickListener {
	final ProductsActivity2 activity;

	LanguageToggleListener(ProductsActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showLanguageDialog();
	}
}
