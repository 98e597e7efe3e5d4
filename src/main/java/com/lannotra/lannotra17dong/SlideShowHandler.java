/*
 * Moves the slideshow's ViewPager to view.currentIndex whenever any message arrives. It runs on
 * the thread of the Looper the handler is bound to, so a background runnable can change the page
 * through it.
 */
package com.lannotra.lannotra17dong;

import android.os.Handler;
import android.os.Message;

class SlideShowHandler extends Handler {
    final SlideShowView view;
    SlideShowHandler(SlideShowView view) {
        this.view = view;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        view.viewPager.setCurrentItem(view.currentIndex);
    }
}
