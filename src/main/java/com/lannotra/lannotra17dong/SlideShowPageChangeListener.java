/*
 * Keeps the slideshow's index and dot indicators in step with the ViewPager and wraps the pager at
 * its ends. Selecting a page records it in view.currentIndex and repaints the dots. Scroll state
 * changes track whether a settle phase happened since the last drag began.
 */
package com.lannotra.lannotra17dong;

 class SlideShowPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final SlideShowView view;

    SlideShowPageChangeListener(SlideShowView view) {
        this.view = view;
        this.dragging = false;
    }

    /**
     * False after a drag starts and true once the pager begins settling. It stays true until the
     * next drag, and while it is true the end-wrap in the idle case is skipped.
     */
    boolean dragging;

    @Override
    public void onPageSelected(int i) { // page selected
        // Written here so the auto-scroller continues from the page the user reached, not from its
        // own last index.
        view.currentIndex = i;
        // change dot status
        for (int index = 0; index < view.dotViews.size(); index++) {
            if (index == i) {
                // The selected dot gets drawable u63 and every other dot gets u61, so exactly one
                // dot shows as current when the indices line up.
                view.dotViews.get(i).setBackgroundResource(R.drawable.u63);
            } else {
                view.dotViews.get(index).setBackgroundResource(R.drawable.u61);
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) { // page scrolled

    }

    @Override
    public void onPageScrollStateChanged(int i) { // page scroll state changed
        switch (i) {
            case 0:
                // State 0 is ViewPager's idle state. Resting on the last page jumps to the first,
                // and resting on the first jumps to the last, but only when no settle phase
                // followed the latest drag.
                if (view.viewPager.getCurrentItem() == (view.viewPager.getAdapter().getCount() - 1) && !dragging) {
                    view.viewPager.setCurrentItem(0);
                } else if (view.viewPager.getCurrentItem() == 0 && !dragging) {
                    view.viewPager.setCurrentItem((view.viewPager.getAdapter().getCount() - 1));
                }
                break;
            case 1:
                // State 1 is dragging; starting a drag clears the flag so the next idle state may
                // wrap.
                dragging = false;
                break;
            case 2:
                // State 2 is settling, which also follows programmatic smooth page changes such as
                // the auto-scroll.
                dragging = true;
                break;
        }
    }
}
