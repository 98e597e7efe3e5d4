package com.lannotra.lannotra17dong.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Pull-to-refresh around a list or grid: ready to pull when its first row shows in full (its last,
 * for a pull from the end).
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		getRefreshableView().setOnItemLongClickListener(listener);
	}

	/**
	 * Shows the view in the list's place while the list has no rows.
	 */
	public void setEmptyView(View emptyView) {
		// A view can have only one parent, so it is detached before being added here.
		ViewParent parent = emptyView.getParent();
		if (parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(emptyView);
		}
		// Placed right after the list with the same weight, so it takes the list's share of the
		// height.
		addViewInternal(emptyView, indexOfChild(getRefreshableView()) + 1,
				new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		getRefreshableView().setEmptyView(emptyView);
	}

	@Override
	protected boolean isReadyForPullStart() {
		T view = getRefreshableView();
		// An empty list is always ready; otherwise the first row must start at or below the top
		// padding.
		return view.getChildCount() == 0
				|| (view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getPaddingTop());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		T view = getRefreshableView();
		int last = view.getChildCount() - 1;
		// last < 0 means no rows; a pull from the end needs the final item fully above the bottom
		// padding.
		return last < 0 || (view.getLastVisiblePosition() == view.getCount() - 1
				&& view.getChildAt(last).getBottom() <= view.getHeight() - view.getPaddingBottom());
	}
}
