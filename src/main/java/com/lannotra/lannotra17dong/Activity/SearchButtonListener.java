/*
 * Runs a new query when the search button is pressed, after closing the filter views.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class SearchButtonListener
		implements
			View.OnClickListener {

	final ClassifyActivity activity;

	SearchButtonListener(ClassifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideFilterViews();
		// Search mode uses ProductSearchTask with the keyword and searchFilter; its other
		// positional values are fixed.
		if (activity.pageMode.equals("search"))
			new ProductSearchTask(activity, activity.context, false, true, false)
					.execute(new String[]{activity.host, activity.searchKeyword, "0", "",
							"0", activity.searchFilter});
		else {
			// Called before the params are read, so any changes it makes to the filter fields are
			// included.
			activity.updateFilterState();
			// Both page flags are false, so the list arrives under ProductListTask's codes ending
			// in 3. The 14 values follow its non-first-page layout, starting at position 0, with
			// themeFilter as pitem, typeFilter as ptype and experienceSiteFilter as plocations.
			new ProductListTask(activity, activity.context, false, true, false)
					.execute(new String[]{activity.host, "0", activity.productType,
							activity.sortType, activity.itemFilter, activity.locationFilter, activity.ageFilter,
							activity.vendorFilter, activity.destPlaceFilter, activity.themeFilter, activity.typeFilter,
							activity.productVendorFilter, activity.experienceSiteFilter, activity.myLocation});
		}
	}
}
