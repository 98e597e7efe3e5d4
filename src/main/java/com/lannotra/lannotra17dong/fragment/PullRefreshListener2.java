/*
 * Turns pull gestures on the activity list into page requests. Pulling down reloads the first 20
 * items in refresh mode without the overlay. Pulling up requests more items in load-more mode with
 * the current category and sort.
 */
package com.lannotra.lannotra17dong.fragment;

import com.lannotra.lannotra17dong.library.PullToRefreshBase;
import com.lannotra.lannotra17dong.library.PullToRefreshListener;

class PullRefreshListener2 implements PullToRefreshListener {
    final ExerciseFragment fragment;

    PullRefreshListener2(ExerciseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        new ActivityListTask(fragment, fragment.getActivity(), true, false, false)
                .execute(new String[]{fragment.serverAddress, String.valueOf(0),
                        String.valueOf(20), fragment.categoryId, fragment.sortOrder});
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The next start position is the adapter's count minus two, so a count of 22 asks from 20.
        // Load-more sends no count parameter.
        String startPosition = String.valueOf(fragment.listView.getAdapter().getCount() - 2);
        new ActivityListTask(fragment, fragment.getActivity(), false, false, true)
                .execute(new String[]{fragment.serverAddress, startPosition,
                        fragment.categoryId, fragment.sortOrder});
    }
}
