/*
 * Supplies the two pages of the weekend screen, an introduction page and a notes page, with titles
 * taken from a fixed array. The fragments are kept in the activity's introFragment and
 * noticeFragment fields and are created only while those are null.
 */
package com.lannotra.lannotra17dong.Activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class WeekendPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	private final String[] titles = { "活动介绍", "注意事项" };
	final WeekendAvtivity activity;

	public WeekendPagerAdapter(WeekendAvtivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public int getCount() {
		// The count comes from the titles array, which keeps getPageTitle's index within 0 to 1.
		return titles.length;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:

			if (activity.introFragment == null)
				activity.introFragment = new CourseFragment();
			fragment = activity.introFragment;
			break;
		case 1:
			if (activity.noticeFragment == null)
				activity.noticeFragment = new CostFragment();
			fragment = activity.noticeFragment;
			break;
		}

		// Any position other than 0 or 1 returns null.
		return fragment;
	}

}
