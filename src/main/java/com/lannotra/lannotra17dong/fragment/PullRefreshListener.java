/*
 * Starts a ShooterListTask for each pull on EventListFragment's list. Pulling down reloads from
 * position 0 and replaces the list; pulling up loads ten more rows and appends them.
 */
package com.lannotra.lannotra17dong.fragment;

import com.lannotra.lannotra17dong.library.OnRefreshListener2;
import com.lannotra.lannotra17dong.library.PullToRefreshBase;

 class PullRefreshListener implements OnRefreshListener2 {
    final EventListFragment fragment;

    PullRefreshListener(EventListFragment eventListFragment) {
        this.fragment=eventListFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        new ShooterListTask(fragment,fragment.activity, true, false,false).execute(new String[] {
        		fragment.baseUrl,fragment.categoryLevel1, fragment.categoryLevel2, "0", "0" });
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The start index is the list's adapter count minus two; with 22 rows reported, it asks
        // for 10 rows from position 20.
        String position = String.valueOf(fragment.listView.getAdapter().getCount() - 2);
        new ShooterListTask(fragment,fragment.activity, false, false,true).execute(new String[] { fragment.baseUrl,
        		fragment.categoryLevel1, fragment.categoryLevel2, position, "10" });
    }

}
