/*
 * While refreshing, shows a loading row inside the list instead of keeping the wrapper scrolled.
 * The list rows are copies of the wrapper's header and footer, so labels set there reach them too.
 * onReset hides both rows before the base scrolls back.
 */
package com.lannotra.lannotra17dong.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView. The list holds a loading row as its first header and last
 * footer (so its adapter counts two rows more than the data), shown while it refreshes.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {
	private PullLoadingLayout listHeader;
	private PullLoadingLayout listFooter;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context, attrs);
		listHeader = new PullLoadingLayout(context, true);
		listFooter = new PullLoadingLayout(context, false);
		// This works because the base constructor builds both loading layouts before calling
		// createRefreshableView.
		headerLayout.copy = listHeader;
		footerLayout.copy = listFooter;
		// The rows are added as non-selectable, so taps on them do not act as item clicks.
		listView.addHeaderView(loadingRow(context, listHeader), null, false);
		listView.addFooterView(loadingRow(context, listFooter), null, false);
		return listView;
	}

	private FrameLayout loadingRow(Context context, PullLoadingLayout layout) {
		FrameLayout row = new FrameLayout(context);
		row.addView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, loadingHeight));
		layout.setVisibility(GONE);
		return row;
	}

	@Override
	protected void onRefreshing(boolean fromStart) {
		PullLoadingLayout row = fromStart ? listHeader : listFooter;
		row.setVisibility(VISIBLE);
		row.refreshing();
		scrollTo(0, 0);
		ListView listView = getRefreshableView();
		// Jumps to the first row (the loading header) or the last row (the loading footer) so the
		// refreshing row is on screen.
		listView.setSelection(fromStart ? 0 : listView.getCount() - 1);
	}

	@Override
	protected void onReset() {
		listHeader.setVisibility(GONE);
		listFooter.setVisibility(GONE);
		super.onReset();
	}
}
