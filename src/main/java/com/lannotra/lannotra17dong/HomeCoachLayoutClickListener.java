package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.view.View;

import com.lannotra.lannotra17dong.Activity.ClassifyActivity;
import com.lannotra.lannotra17dong.toosl.ClickGuard;

/**
 * The coach button (jiaolian): the list of coaching products (type "6").
 */
class HomeCoachLayoutClickListener implements View.OnClickListener {

	HomeCoachLayoutClickListener(HomeActivity activity) {
		this.home = activity;
	}

	final HomeActivity home;

	@Override
	public void onClick(View v) {
		if (ClickGuard.isFastDoubleClick()) {
			return;
		}
		Intent iClassify = new Intent(home, ClassifyActivity.class);
		iClassify.putExtra("type", "6");
		iClassify.putExtra("mark", "");
		iClassify.putExtra("title", home.context.getString(R.string.jiaolian));
		home.startActivity(iClassify);
	}
}
