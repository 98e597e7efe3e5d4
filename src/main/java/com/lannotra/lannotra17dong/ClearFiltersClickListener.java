/*
 * Resets all filter choices by wiping every key in the screenInfo preferences, then empties and
 * reloads the product list.
 */
package com.lannotra.lannotra17dong;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class ClearFiltersClickListener implements View.OnClickListener {
	final AuditionActivity activity;

	ClearFiltersClickListener(AuditionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		SharedPreferences screenInfo = activity.getSharedPreferences("screenInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = screenInfo.edit();

		editor.clear();
		// commit() writes synchronously, so the preferences are already cleared before the list is
		// cleared and reloaded.
		editor.commit();
		
		activity.clearProductList();
		activity.reloadProducts();
		
	}
}
