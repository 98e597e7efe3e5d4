package com.lannotra.lannotra17dong.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lannotra.lannotra17dong.fragment.AdFragment;

import java.io.Serializable;
import java.util.List;

/**
 * The league banner: one AdFragment for each advert (ADBeans). Looping, it offers a thousand
 * rounds of the adverts, so the banner can start in the middle and scroll either way.
 */
public class BannerPagerAdapter extends FragmentStatePagerAdapter {
	private final List items;
	private final boolean loop;

	public BannerPagerAdapter(FragmentManager fm, List items, boolean loop) {
		super(fm);
		this.items = items;
		this.loop = loop;
	}

	@Override
	public int getCount() {
		// Looping, 4 adverts give 4000 pages; an empty list gives none, so getItem is never
		// reached.
		return loop ? items.size() * 1000 : items.size();
	}

	@Override
	public Fragment getItem(int position) {
		Bundle args = new Bundle();
		// The page wraps to an advert: page 2006 of 4 adverts shows advert 2. Each advert must be
		// Serializable.
		args.putSerializable("ADBeans", (Serializable) items.get(position % items.size()));
		Fragment fragment = new AdFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
