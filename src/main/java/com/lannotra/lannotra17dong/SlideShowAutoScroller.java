/*
 * Advances the slideshow by one page each time it runs. It updates the view's shared currentIndex
 * and sends an empty message to view.handler, which moves the pager on the handler's thread.
 */
package com.lannotra.lannotra17dong;

 class SlideShowAutoScroller implements Runnable {
    final SlideShowView view;

    SlideShowAutoScroller(SlideShowView view) {
        this.view = view;
    }

    @Override
    public void run() {
        synchronized (view.viewPager) {
            // Wraps to the first page after the last: with 3 images, index 2 becomes (2+1)%3 = 0.
            // imageViews must be non-empty, since a modulo by zero throws ArithmeticException.
            view.currentIndex = (view.currentIndex + 1) % view.imageViews.size();
            view.handler.obtainMessage().sendToTarget();
        }
    }
}
