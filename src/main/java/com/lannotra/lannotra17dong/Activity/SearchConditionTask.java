package com.lannotra.lannotra17dong.Activity;

import android.content.Context;

import com.lannotra.lannotra17dong.toosl.HttpUtils;

/**
 * Loads the search conditions (product/search/condition: the items one can search for) into
 * ScreeningActivity's list, in the reply shape of a filter list. Argument: server.
 */
class SearchConditionTask extends ScreeningLoadTask {

	SearchConditionTask(ScreeningActivity activity, Context context) {
		super(activity, context);
	}

	@Override
	protected String doInBackground(String... params) {
		// Only the request differs from ScreeningLoadTask. The reply is handled by the inherited
		// code, so it must keep the filter list's shape.
		return HttpUtils.doGet(params[0] + "/api/v2.0/product/search/condition");
	}
}
