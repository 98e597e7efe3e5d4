/*
 * Inflates one header view and switches its label and spinner between three states: pulling, past
 * the release point, and refreshing. PullToRefreshBase moves it between states through
 * pullToRefresh, releaseToRefresh, refreshing and reset. The label setters store the new text,
 * pass it on to copy when one is linked, and redraw the current state.
 */
package com.lannotra.lannotra17dong.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;

/**
 * The loading header or footer of a PullToRefreshBase: a label, and a spinner while refreshing.
 * Labels set here also go to its copy, the loading row a list shows while it refreshes.
 */
public class PullLoadingLayout extends FrameLayout implements ILoadingLayout {
	private static final int PULL = 0, RELEASE = 1, REFRESHING = 2;

	private final TextView label;
	private final ProgressBar progress;
	private CharSequence pullLabel, refreshingLabel, releaseLabel;
	/**
	 * Holds the last state shown, so a setter can redraw it and a new label appears at once.
	 */
	private int state;
	/**
	 * Linked by PullToRefreshListView to its in-list loading row; otherwise null, and setters
	 * update only this layout.
	 */
	PullLoadingLayout copy;

	PullLoadingLayout(Context context, boolean start) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
		label = (TextView) findViewById(R.id.pull_to_refresh_text);
		progress = (ProgressBar) findViewById(R.id.pull_to_refresh_progress);
		pullLabel = context.getString(start ? R.string.pull_to_refresh_refreshing_label
				: R.string.pull_to_refresh_refreshing_label2);
		refreshingLabel = context.getString(R.string.pull_to_refresh_pull_label);
		releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
		show(PULL);
	}

	public void setPullLabel(CharSequence pullLabel) {
		this.pullLabel = pullLabel;
		if (copy != null) copy.setPullLabel(pullLabel);
		show(state);
	}

	public void setRefreshingLabel(CharSequence refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
		if (copy != null) copy.setRefreshingLabel(refreshingLabel);
		show(state);
	}

	public void setReleaseLabel(CharSequence releaseLabel) {
		this.releaseLabel = releaseLabel;
		if (copy != null) copy.setReleaseLabel(releaseLabel);
		show(state);
	}

	/**
	 * The state check skips redrawing on every move event while the pull stays on the same side of
	 * the refresh point.
	 */
	void pullToRefresh() {
		if (state != PULL) show(PULL);
	}

	void releaseToRefresh() {
		if (state != RELEASE) show(RELEASE);
	}

	void refreshing() {
		show(REFRESHING);
	}

	void reset() {
		show(PULL);
	}

	private void show(int state) {
		this.state = state;
		// REFRESHING shows refreshingLabel and RELEASE shows releaseLabel; any other state shows
		// pullLabel. The spinner is visible only while refreshing.
		label.setText(state == REFRESHING ? refreshingLabel : state == RELEASE ? releaseLabel : pullLabel);
		progress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
	}
}
