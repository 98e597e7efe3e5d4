/*
 * Drives paging for the topic list. A pull-down reloads from the start and a pull-up requests the
 * next page, each through a new SubjectLoadTask stored on the fragment.
 */
package com.lannotra.lannotra17dong.fragment;

import com.lannotra.lannotra17dong.library.Mode;
import com.lannotra.lannotra17dong.library.PullToRefreshBase;
import com.lannotra.lannotra17dong.library.PullToRefreshListener;

class SubjectRefreshListener implements PullToRefreshListener{

	final SubjectListFragment fragment;
	
	SubjectRefreshListener(SubjectListFragment paramSpecialListFragment){
		super();
		this.fragment=paramSpecialListFragment;
	}
	
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		
		//刷新listview，加载最新数据
		fragment.listView.setMode(Mode.BOTH);
		fragment.startPosition=0;
		fragment.loadTask = new SubjectLoadTask(fragment, "loading...", false, fragment.getActivity(), true);
		fragment.loadTask.execute(new String[]{fragment.url});
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		//刷新ListView，加载更多数据
		fragment.startPosition+=fragment.pageSize;
		// startPosition has just been advanced by pageSize, so with pageSize 20 successive pulls
		// ask for 20, 40 and 60. Refresh false makes each result append.
		fragment.loadTask = new SubjectLoadTask(fragment, "loading...", false, fragment.getActivity(), false);
		fragment.loadTask.execute(new String[]{fragment.url});
		
	}
}
