/*
 * Keeps MessageNoticeActivity's tabs in step with its ViewPager. Selecting a page updates
 * currentTab and the highlighted tab, and scrolling slides the indicator line.
 */
package com.lannotra.lannotra17dong.Activity;

import android.widget.LinearLayout;

class MessageTabChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final MessageNoticeActivity activity;

	MessageTabChangeListener(MessageNoticeActivity activity) {
		this.activity = activity;
	}

	public void onPageSelected(int position) {
		activity.currentTab = position;
		activity.highlightTab(position);
	}

	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.sliderLine
				.getLayoutParams();
		// The line sits at sliderMargin, plus one sliderWidth per page, plus the fraction
		// scrolled. For example, margin 10, width 100, page 1 at offset 0.5 gives 10 + 100 + 50 =
		// 160.
		params.leftMargin = (int) ((float) activity.sliderMargin
				+ (float) activity.sliderWidth * (float) position + (float) activity.sliderWidth
				* positionOffset);
		activity.sliderLine.setLayoutParams(params);
	}

	public void onPageScrollStateChanged(int state) {
	}
}
