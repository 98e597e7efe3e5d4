package com.lannotra.lannotra17dong.Activity;

import android.support.v4.app.Fragment;

import java.util.List;

class MessageFragmentAdapter extends android.support.v4.app.s {
	final MessageNoticeActivity activity;
	private List fragments;

	public MessageFragmentAdapter(MessageNoticeActivity activity,
			android.support.v4.app.m fm, List fragments) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
	}

	public Fragment a(int position) {
		return (Fragment) fragments.get(position);
	}

	public int b() {
		return fragments.size();
	}
}
