/*
 * When run, resets the backPressed flag on the IntegralActivity it holds to false.
 */
package com.lannotra.lannotra17dong;

class ClearFlagRunnable implements Runnable{

    final IntegralActivity activity;
    ClearFlagRunnable(IntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressed = false;
    }
}
