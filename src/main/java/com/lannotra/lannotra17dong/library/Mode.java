package com.lannotra.lannotra17dong.library;

/**
 * The directions a PullToRefreshBase lets the user pull in: from the start only, or from both ends.
 */
public enum Mode {
	/**
	 * BOTH comes from ptrMode 3 in the layout; any other value means start only.
	 */
	PULL_FROM_START, BOTH
}
