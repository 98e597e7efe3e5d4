package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.view.View;

import com.lannotra.lannotra17dong.Activity.ClassifyActivity;
import com.lannotra.lannotra17dong.toosl.ClickGuard;

/**
 * The life row's "more": the list of leisure trips (type "2").
 */
class HomeLifeMoreClickListener implements View.OnClickListener {

	HomeLifeMoreClickListener(HomeActivity activity) {
		this.home = activity;
	}

	final HomeActivity home;

	@Override
	public void onClick(View v) {
		if (ClickGuard.isFastDoubleClick()) {
			return;
		}
		Intent iClassify = new Intent(home, ClassifyActivity.class);
		iClassify.putExtra("type", "2");
		iClassify.putExtra("mark", "");
		iClassify.putExtra("title", home.context.getString(R.string.lyou));
		home.startActivity(iClassify);
	}
}
