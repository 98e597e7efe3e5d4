/*
 * Serves a fixed list of fragments to the orders pager, one page per list entry.
 */
package com.lannotra.lannotra17dong.Activity;

import android.support.v4.app.Fragment;

import java.util.List;

class OrdersPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	/**
	 * fragments
	 */
	private List fragments;
	
	final PersonalOrdersActivity activity;

	public OrdersPagerAdapter(PersonalOrdersActivity activity, android.support.v4.app.FragmentManager fm, List fragments)
	{
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
		
	}

	@Override
	public Fragment getItem(int position) {
		// Entries must be Fragments; a position outside the list throws.
		return (Fragment)fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
