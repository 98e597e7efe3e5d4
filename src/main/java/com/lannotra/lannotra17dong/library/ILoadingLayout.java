package com.lannotra.lannotra17dong.library;

/**
 * The labels a loading header or footer shows while pulled, past the refresh point and refreshing.
 */
public interface ILoadingLayout {
	void setPullLabel(CharSequence pullLabel);

	/**
	 * Shown with the spinner while the refresh runs.
	 */
	void setRefreshingLabel(CharSequence refreshingLabel);

	void setReleaseLabel(CharSequence releaseLabel);
}
