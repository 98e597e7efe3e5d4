/*
 * Closes RemarksAvtivity without writing anything, so a newly typed remark is dropped and the
 * stored one stays.
 */
package com.lannotra.lannotra17dong.Activity;

import android.view.View;

class RemarksBackListener implements View.OnClickListener {
	final RemarksAvtivity activity;

	RemarksBackListener(RemarksAvtivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
