/*
 * Only dismisses the activity's languageDialog; the language, the stored preference and the tab
 * titles stay as they were.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

/**
 * Closes the language picker without a change.
 */
class CancelLanguageListener implements View.OnClickListener {
	final ProductsActivity2 activity;

	CancelLanguageListener(ProductsActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.languageDialog.dismiss();
	}
}
