/*
 * Opens ClassifyActivity for product type "6" with an empty mark and the R.string.jiaolian title,
 * once ClickGuard lets the tap through.
 */
package com.lannotra.lannotra17dong;

import android.content.Intent;
import android.view.View;

import com.lannotra.lannotra17dong.Activity.ClassifyActivity;
import com.lannotra.lannotra17dong.toosl.ClickGuard;

class HomeTrainingClickListener implements View.OnClickListener {

	HomeTrainingClickListener(HomeActivity activity) {
		this.home = activity;
	}

	final HomeActivity home;

	@Override
	public void onClick(View v) {

		if (ClickGuard.isFastDoubleClick()) {
			return;
		}

		// 跳到“类型产品列表页”
		Intent iClassify = new Intent(home,
				ClassifyActivity.class);
		// "6" is the code that SlideShowView.getCategoryName maps to R.string.jiaolian, keeping
		// this title in step with that lookup.
		iClassify.putExtra("type", "6");
		iClassify.putExtra("mark", "");
		iClassify.putExtra("title", home.context.getString(R.string.jiaolian));
		home.startActivity(iClassify);
	}
}
