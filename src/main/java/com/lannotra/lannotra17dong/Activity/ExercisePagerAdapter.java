package com.lannotra.lannotra17dong.Activity;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * Serves a fixed list of fragments to the pager, one per page.
 */
class ExercisePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final ExerciseThemeActivity activity;

    private List fragments;

    public ExercisePagerAdapter(ExerciseThemeActivity activity, android.support.v4.app.FragmentManager fm, List fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        // An index outside the list throws; the pager only asks for indexes below getCount().
        return (Fragment) this.fragments.get(i);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
