package com.lannotra.lannotra17dong.Activity;

import android.support.v4.app.Fragment;

import java.util.List;

class OrdersPagerAdapter extends android.support.v4.app.s {

	/**
	 * fragments
	 */
	private List fragments;
	
	final PersonalOrdersActivity activity;

	public OrdersPagerAdapter(PersonalOrdersActivity activity, android.support.v4.app.m fm, List fragments)
	{
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
		
	}

	@Override
	public Fragment a(int position) {
		return (Fragment)fragments.get(position);
	}

	@Override
	public int b() {
		return fragments.size();
	}

}
