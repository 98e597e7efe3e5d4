package com.lannotra.lannotra17dong.Activity;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * Serves a fixed list of fragments to the pager, one per page.
 */
class ExercisePagerAdapter extends android.support.v4.app.s {
    final ExerciseThemeActivity activity;

    private List fragments;

    public ExercisePagerAdapter(ExerciseThemeActivity activity, android.support.v4.app.m fm, List fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int i) {
        // An index outside the list throws; the pager only asks for indexes below b().
        return (Fragment) this.fragments.get(i);
    }

    @Override
    public int b() {
        return this.fragments.size();
    }
}
