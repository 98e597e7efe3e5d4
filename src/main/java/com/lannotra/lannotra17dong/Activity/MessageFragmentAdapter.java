/*
 * Pager adapter for the message screen that serves pages straight from the fragment list it is
 * given. The page count is that list's size, and each position returns the fragment at the same
 * index.
 */
package com.lannotra.lannotra17dong.Activity;

import android.support.v4.app.Fragment;

import java.util.List;

class MessageFragmentAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final MessageNoticeActivity activity;
	private List fragments;

	public MessageFragmentAdapter(MessageNoticeActivity activity,
			android.support.v4.app.FragmentManager fm, List fragments) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
	}

	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	public int getCount() {
		return fragments.size();
	}
}
