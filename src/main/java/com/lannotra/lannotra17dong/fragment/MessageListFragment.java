/*
 * Shows a pull-to-refresh list of messages for the current user, of the type given in the
 * MESSAGE_TYPE argument. MessageListTask does the loading. initViews starts the first load,
 * pulling down resets offset to 0 and reloads, and pulling up moves offset forward by pageSize
 * before loading more. Item clicks and long clicks go to XinxiItemClickListener and
 * MessageLongClickListener.
 */
package com.lannotra.lannotra17dong.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.CheckedStateStore;
import com.lannotra.lannotra17dong.library.PullToRefreshBase;
import com.lannotra.lannotra17dong.library.PullToRefreshListView;
import com.lannotra.lannotra17dong.library.PullToRefreshListener;
import com.lannotra.lannotra17dong.util.ListViewUtils;
import com.lannotra.lannotra17dong.util.UserInfoHelper;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class MessageListFragment extends Fragment implements PullToRefreshListener{
	
	private View rootView;
	PullToRefreshListView listView;
	View emptyView;
	CheckedStateStore adapter;
	/**
	 * Backing list shared with the adapter.
	 */
	List messages;
	MessageListTask loadTask;
	private DisplayImageOptions displayOptions;
	
	String flagText = "false";
	String listUrl = "/api/v2.0/message/list";
	String deleteUrl = "/api/v2.0/message/delete";
	String userId;
	/**
	 * Start position of the next page; with pageSize 20 it runs 0, 20, 40 as pages load.
	 */
	int offset = 0;
	int pageSize = 20;
	
	String messageType;
	
	String unusedText;
	
	/**
	 * Each call replaces the list and adapter, even when the root view is reused, and starts a
	 * fresh first load.
	 */
	private void initViews() {
		
		emptyView = ListViewUtils.createEmptyView(getResources().getString(R.string.has_not_more_datas), getActivity());
		
		listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
		messages = new ArrayList();
		adapter = new CheckedStateStore(getActivity(), messages);
		listView.setAdapter(adapter);
		
		// Prefixes the server address onto the relative path. initViews runs on every
		// onCreateView, so the address is only prefixed when not already present.
		String serverAddress = getString(R.string.defaultServerAddress);
		if (!listUrl.startsWith(serverAddress)) {
			listUrl = serverAddress+listUrl;
			deleteUrl = serverAddress+deleteUrl;
		}
		// The first load passes true as the third argument where pull loads pass false. The last
		// argument is true for refreshes and false for load-more.
		loadTask = new MessageListTask(MessageListFragment.this, "loading...",true, getActivity(),true);	
		loadTask.execute(new String[]{listUrl,userId,messageType});
		
		bindListeners();
		
	}
	
	private void bindListeners() {
		listView.setOnItemClickListener(new XinxiItemClickListener(MessageListFragment.this));
		listView.setOnRefreshListener(this);
		listView.setOnItemLongClickListener(new MessageLongClickListener(MessageListFragment.this));
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Reset before the request so the reload starts at the first page.
		offset = 0;
		loadTask = new MessageListTask(MessageListFragment.this, "loading", false, getActivity(),true);
		loadTask.execute(new String[]{listUrl,userId,messageType});
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// offset is advanced before the request; a failed load-more takes it back (MessageListTask).
		offset += pageSize;
		loadTask = new MessageListTask(MessageListFragment.this, "loading", false, getActivity(),false);
		loadTask.execute(new String[]{listUrl,userId,messageType});
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/***********imageloader options************/
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_stub)
		.showImageForEmptyUri(R.drawable.plugin_camera_no_pictures)
		.showImageOnFail(R.drawable.plugin_camera_no_pictures)
		.imageScaleType(ImageScaleType.EXACTLY)
		.cacheOnDisc(false)
		.cacheInMemory(true)
		.displayer(new FadeInBitmapDisplayer(100)) 
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		// Read once here, before any onCreateView, so every load uses the same user id.
		userId = new UserInfoHelper(getActivity()).getUserId();
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.all_message_notice_layout, container,false);
		} else {  
			ViewGroup parent = (ViewGroup)rootView.getParent();  
			if (parent != null) {  
				parent.removeView(rootView);  
			}  
		}
		// The arguments must be set before the view is created; the type is read again on each
		// call.
		messageType = getArguments().getString("MESSAGE_TYPE");
		initViews();
		return rootView;
	}

}
