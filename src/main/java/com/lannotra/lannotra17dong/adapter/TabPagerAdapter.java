package com.lannotra.lannotra17dong.adapter;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * Fragment pager adapter. The methods getItem, getCount and getPageTitle return, respectively, the fragment at a position,
 * the page count, and the page title.
 */
public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private List fragments;
    private List titles;

    public TabPagerAdapter(android.support.v4.app.FragmentManager fm, List fragments, List titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // fragments and titles are read by the same index and must have matching lengths; only the
        // count guards against null.
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return (fragments==null) ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }

}
