/*
 * Drives banner auto-rotation for MatchIntroFragment. On message 291 it moves the pager one page
 * past the fragment's currentPage and queues the next 291, so rotation continues until
 * cancelAutoScroll removes it. Other codes are ignored.
 */
package com.lannotra.lannotra17dong.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

class ScrollHandler extends Handler {
	final MatchIntroFragment owner;

	ScrollHandler(MatchIntroFragment fragment) {
		owner = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			return;
		case 291:
			ViewPager pager = owner.viewPager;
			int i = owner.currentPage + 1;
			owner.currentPage = i;
			
			pager.setCurrentItem(i);
			owner.scheduleAutoScroll();
			break;
		}
	}
}
