package com.lannotra.lannotra17dong.library;

/**
 * The app's down/up refresh listener; a pull down reloads, a pull up loads the next page.
 */
public interface PullToRefreshListener extends OnRefreshListener2 {
}
