/*
 * Pager adapter that serves the slideshow pages directly from view.imageViews. It adds and removes
 * those existing views instead of creating new ones. Each instantiated page gets a click listener
 * bound to its position, and the returned page object is the view itself. Nothing is saved or
 * restored across state changes.
 */
package com.lannotra.lannotra17dong;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

class SlideShowPagerAdapter extends android.support.v4.view.PagerAdapter {
    final SlideShowView view;

    SlideShowPagerAdapter(SlideShowView view) {
        this.view = view;
    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public int getCount() {
        // The page count follows imageViews, so the pager's size changes when the advertisement
        // load rebuilds that list.
        return view.imageViews.size();
    }

    @Override
    public Object instantiateItem(View container, final int position) {

        // A new listener is attached each time the page is instantiated, capturing the position
        // used to look up that page's AdInfo.
        view.imageViews.get(position).setOnClickListener(
                new SlideItemClickListener(SlideShowPagerAdapter.this, position));

        ((ViewPager)container).addView(view.imageViews.get(position));
        // Returning the view itself is what lets isViewFromObject use a plain identity comparison.
        return view.imageViews.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(view.imageViews.get(position));
    }

    @Override
    public void startUpdate(View container) {

    }

    @Override
    public boolean isViewFromObject(View pageView, Object object) {
        return pageView == object;
    }

    @Override
    public Parcelable saveState() {
        // Returning null saves no adapter state, and restoreState below ignores whatever it gets.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
