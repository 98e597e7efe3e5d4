/*
 * Supplies one fragment per title to the product page's pager: position 0 is CourseFragment, 1 is
 * CostFragment and any later position ProductNotesFragment, while the count and page titles come
 * from the titles list.
 */
package com.lannotra.lannotra17dong.Activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The product page's tabs: the description, the costs and the notes, one page per title.
 */
public class ProductPagerAdapter extends FragmentPagerAdapter {
	private final List<String> titles;

	public ProductPagerAdapter(ProductDetailsActivity activity, FragmentManager fm, List<String> titles, String type) {
		super(fm);
		this.titles = titles;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls getItem only when it has no fragment for a position yet, so
		// each call builds a new one.
		if (position == 0) {
			return new CourseFragment();
		}
		return position == 1 ? new CostFragment() : new ProductNotesFragment();
	}
}
