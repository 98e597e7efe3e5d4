/*
 * Wraps a ScrollView whose readiness for a pull comes from its own scroll position.
 */
package com.lannotra.lannotra17dong.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Pull-to-refresh around a ScrollView; the layout file's child goes into the ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new ScrollView(context, attrs);
	}

	@Override
	protected boolean isReadyForPullStart() {
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ScrollView scrollView = getRefreshableView();
		View child = scrollView.getChildAt(0);
		// Ready at the end once scrolled to the bottom of its single child: a 1500 px child in a
		// 1000 px view needs a scrollY of 500. With no child, this check passes.
		return child == null || scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
	}
}
