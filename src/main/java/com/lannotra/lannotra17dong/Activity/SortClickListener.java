/*
 * Click handler for the sort tab. It turns the tab red with an up arrow and resets the location,
 * age and item tabs to black with down arrows. It sets filterType to "Sequence" so the next filter
 * choice is handled as a sort, then toggles the sort panel.
 */
package com.lannotra.lannotra17dong.Activity;

import android.graphics.Color;
import android.view.View;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.ClickGuard;

class SortClickListener implements View.OnClickListener {
	final ClassifyActivity activity;
	SortClickListener(ClassifyActivity classifyActivity) {
		super();
		this.activity = classifyActivity;
	}

	@Override
	public void onClick(View v) {
		activity.locationTab.setTextColor(Color.parseColor("#000000"));//设置字体颜色为黑色
		activity.ageTab.setTextColor(Color.parseColor("#000000"));
		activity.itemTab.setTextColor(Color.parseColor("#000000"));
		activity.sortTab.setTextColor(Color.parseColor("#d63231"));
		//设置箭头的方向
		activity.locationArrow.setImageResource(R.drawable.arrow_down);
		activity.ageArrow.setImageResource(R.drawable.arrow_down);
		activity.itemArrow.setImageResource(R.drawable.arrow_down);
		activity.sortArrow.setImageResource(R.drawable.arrow_up);
		//设置选择项目
		activity.filterType = "Sequence";	
		//快速重复点击时不处理
		if(!ClickGuard.isFastDoubleClick()){
			activity.toggleSortPanel();
		}
	}
}
