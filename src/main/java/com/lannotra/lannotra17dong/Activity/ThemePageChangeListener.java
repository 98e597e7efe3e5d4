/*
 * Keeps ExerciseThemeActivity's tab highlight and sliding underline in step with its ViewPager.
 */
package com.lannotra.lannotra17dong.Activity;

import android.widget.LinearLayout;

class ThemePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final ExerciseThemeActivity activity;

    ThemePageChangeListener(ExerciseThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i) {
        // Stores the index before highlighting, so currentTab always matches the visible page.
        this.activity.currentTab = i;
        this.activity.highlightTab(i);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) this.activity.sliderLine.getLayoutParams();
        // The left margin is sliderMargin plus tabWidth times the scroll offset. With tabWidth 200
        // and offset 0.5 on page 0, the line sits 100 past sliderMargin; page 1 adds one more full
        // tabWidth. Other pages leave the margin as it was.
        if (i == 0) {
            params.leftMargin = (int) (this.activity.sliderMargin +
                    this.activity.tabWidth * v);
        }
        if (i == 1) {
            params.leftMargin = (int) (this.activity.sliderMargin +
                    this.activity.tabWidth + this.activity.tabWidth * v);
        }
        this.activity.sliderLine.setLayoutParams(params);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
