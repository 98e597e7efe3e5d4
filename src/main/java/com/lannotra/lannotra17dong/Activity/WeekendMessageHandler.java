/*
 * Builds the weekend screen's two-page tabbed pager when a message with what 1003 arrives; other
 * codes are ignored. The handler writes displayMetrics and tabs back onto the activity before
 * initTabs runs.
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.Handler;
import android.os.Message;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.InsideViewPager;
import com.lannotra.lannotra17dong.toosl.PagerSlidingTabStrip;

class WeekendMessageHandler extends Handler {
	final WeekendAvtivity activity;

	WeekendMessageHandler(WeekendAvtivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1003:
			activity.displayMetrics = activity.getResources().getDisplayMetrics();

			InsideViewPager pager = (InsideViewPager) activity.findViewById(R.id.pager);
			activity.tabs = (PagerSlidingTabStrip) activity.findViewById(R.id.tabs);

			// A new WeekendPagerAdapter is made on each 1003 message, but its fragments are cached
			// on the activity, so repeated messages reuse the same fragment instances.
			pager.setAdapter(new WeekendPagerAdapter(activity, activity.getSupportFragmentManager()));
			pager.setOffscreenPageLimit(2);
			// 设置PagerSlidingTabStrip与ViewPager关联起来
			activity.tabs.setViewPager(pager);
			// Runs last, after the strip has been linked to the pager.
			activity.initTabs();
			break;
		}
	}
}
