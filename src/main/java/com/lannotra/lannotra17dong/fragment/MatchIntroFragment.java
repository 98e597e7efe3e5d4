/*
 * Shows a match introduction: a banner ViewPager of ads with a row of dot indicators above an
 * article rendered in a WebView, all inside a pull-to-refresh scroll view. The first onCreateView
 * binds views and starts AdListTask and ArticleTask, and pulling down starts both again.
 * ScrollHandler advances the banner every five seconds through message 291, which
 * scheduleAutoScroll and cancelAutoScroll manage across pause and resume. A local broadcast routed
 * through LanguageReceiver calls showArticle to redraw the article.
 */
package com.lannotra.lannotra17dong.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.adapter.BannerPagerAdapter;
import com.lannotra.lannotra17dong.library.OnRefreshListener;
import com.lannotra.lannotra17dong.library.PullToRefreshBase;
import com.lannotra.lannotra17dong.library.PullToRefreshScrollView;
import com.lannotra.lannotra17dong.util.ListViewUtils;
import com.lannotra.lannotra17dong.util.bean.NewsModel;

import java.util.ArrayList;
import java.util.List;

public class MatchIntroFragment extends Fragment implements ViewPager.OnPageChangeListener,OnRefreshListener{

	private View rootView;   //该root指示本fragment的root view
	
	/**
	 * Assigned outside this class; showArticle does nothing while it is null.
	 */
	public NewsModel article;   //赛事介绍的Model
	
	PullToRefreshScrollView scrollView;
	ViewPager viewPager;		//广告
	private WebView webView;;			//赛事简介的正文内容
	private TextView titleView;	//赛事简介标题
	private TextView subTitleView; //赛事简介副标题， 时间发布
	private LinearLayout tabsContainer;   //表示广告页的圆圆圈圈布局
	private List dotViews;//已经创建好的页码容器(圆点)

	/**
	 * Banner entries; the adapter is built on this same list object.
	 */
	List items;     // 广告中的items
	BannerPagerAdapter pagerAdapter;   //广告的适配器

	private LocalBroadcastManager broadcastManager;
	private ArticleTask articleTask;
	private AdListTask adsTask;
	private Handler scrollHandler;	//广告条轮播的执行者
	
	private int screenWidth;     //屏的分辨率
	private int pagerHeight;     //广告条的高
	
	/**
	 * Relative until loadContent prefixes the server address. loadContent runs once per fragment,
	 * so the prefix is added once and onRefresh reuses the full URL.
	 */
	private String adsUrl = "/api/v1.0/ads/list"; //获取广告的url后缀
	private String articleUrl = "/api/v1.0/article/detail"; //获取赛事简介的url后缀
	private String adsType = "3";   //广告类型
	private String articleId = "11";    //赛事简介url后缀参数
	private int autoScrollDelay = 5000;     //广告条轮播时间  5秒
	
	/**
	 * Index of the pager page last selected or auto-advanced to. It keeps growing and is reduced
	 * modulo the item count only for the dots.
	 */
	int currentPage = 0;    //滚动配合另一个类实现广告条的滚动
	
	/**赛事简介**/
	private void loadContent() {
		// Needs bindViews to have run, so viewPager and scrollView exist. It builds both full
		// URLs, starts the ad and article loads, then attaches the refresh and page listeners.
		items = new ArrayList();
		dotViews = new ArrayList();
		pagerAdapter = new BannerPagerAdapter(getChildFragmentManager(),items,true);  
		viewPager.setAdapter(pagerAdapter);
		
		adsUrl = getString(R.string.siyslchina_default_url)+adsUrl;
		adsTask = new AdListTask(MatchIntroFragment.this,"",false, getActivity());
		adsTask.execute(new String[]{adsUrl,adsType});
		
		articleUrl = getString(R.string.siyslchina_default_url)+articleUrl;
		articleTask = new ArticleTask(MatchIntroFragment.this,"",false,getActivity());
		articleTask.execute(new String[]{articleUrl,articleId});
		scrollView.setOnRefreshListener(this);
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * Sizes the pager to screenWidth by pagerHeight, so it relies on the values computed in
	 * onCreate.
	 */
	private void bindViews(View rootView) {

		// 把控件和rootView中的进行绑定
		scrollView = (PullToRefreshScrollView)rootView.findViewById(R.id.id_match_intro_pulltoscroller);  
		viewPager = (ViewPager) rootView.findViewById(R.id.id_match_intro_viewPager);
		titleView = (TextView) rootView.findViewById(R.id.id_match_title);
		subTitleView = (TextView) rootView.findViewById(R.id.id_match_sub_title);
		webView = (WebView) rootView.findViewById(R.id.id_match_intro_webview);
		webView.clearHistory();
        webView.clearCache(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSupportZoom(true);     //support zoom
        webView.getSettings().setBuiltInZoomControls(true);  
        webView.getSettings().setDisplayZoomControls(false);
		ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
		tabsContainer = (LinearLayout) rootView.findViewById(R.id.id_tabs);
		layoutParams.width = screenWidth;
		layoutParams.height = pagerHeight;
		//设置为 一屏宽高比=1：3
		viewPager.setLayoutParams(layoutParams);
	}

	/**
	 * Removes any pending 291 message before posting a new one, so at most one advance is queued
	 * and repeated calls do not speed up the rotation.
	 */
	final void scheduleAutoScroll() {
		scrollHandler.removeMessages(291);
		scrollHandler.sendEmptyMessageDelayed(291, autoScrollDelay);
	}
	private void cancelAutoScroll() {
		scrollHandler.removeMessages(291);
	}
	
	
	/**
	 * dotWidth is density times 10 over 160 in integer math: a density of 240 gives 15 pixels and
	 * 480 gives 30. The left margin of 5 is in pixels.
	 */
	final void buildDots(int numDots) {
		dotViews.clear();   //清除装小圆点的容器
		tabsContainer.removeAllViews();  //清楚所有视图
		
		int dotWidth = ListViewUtils.getScreenDensity(getActivity())*10/160;
		for (int i = 0; i < numDots; i++) {
			ImageView dotView = new ImageView(getActivity());
			LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
					dotWidth, dotWidth);
			dotParams.leftMargin = 5; //设置每一个小圆点之间的距离
			dotView.setLayoutParams(dotParams);
			dotView.setImageResource(R.drawable.select02);
			tabsContainer.addView(dotView);    //添加这个小圆点
			dotViews.add(dotView);   //把这个小圆点放入页码容器
		}

	}
	//该方法根据页码的索引值修改对应索引的小圆点图片
	final void updateDots(int index) {
		// Walks items.size() entries of dotViews, so dotViews must hold at least as many dots as
		// items.
		if ((dotViews != null) && (dotViews.size() != 0) && (items != null) && (items.size() != 0)){
			for (int i = 0; i < items.size(); i++) {
				if (i == index) { //index 页码索引
					((ImageView) dotViews.get(i)).setImageResource(R.drawable.select01);
				} else {
					((ImageView) dotViews.get(i)).setImageResource(R.drawable.select02);
				}
			}
		}
	}

	//执行页码滚动的时候，同步页码
	@Override
	public void onPageSelected(int position) {
		// Stored so ScrollHandler continues from a page the user swiped to.
		currentPage = position;
		if (items.size() != 0) {
			// The page index is mapped onto the dots with a modulo: with 3 items, page 7 lights
			// dot 1.
			updateDots(position % items.size());
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		cancelAutoScroll();
		adsTask = new AdListTask(MatchIntroFragment.this,"",false, getActivity());
		adsTask.execute(new String[]{adsUrl,adsType});
		
		articleTask = new ArticleTask(MatchIntroFragment.this,"",false,getActivity());
		articleTask.execute(new String[]{articleUrl,articleId});
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	//更新UI页面--赛事简介的内容随语言动态变化
	public void showArticle(int language) {
		// Language 0 uses the English fields and 1 the Chinese ones. Any other value, including 2,
		// leaves content and title empty, so the WebView and title are blanked. Null values are
		// shown as empty strings.
		if (article != null) {
			String content = "";
			String title = "";
			switch (language) {
			case 0:
				content = article.getArticle_content_eng();
				title = article.getArticle_title_eng();
				break;
			case 1:
				content = article.getArticle_content_chs();
				title = article.getArticle_title_chs();
				break;
			case 2:
				break;
			}
			content = TextUtils.isEmpty(content)?"":content;
			webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
			
			title = TextUtils.isEmpty(title)?"":title;
			titleView.setText(title);
			subTitleView.setText(TextUtils.isEmpty(article.getArticle_createtime())?"":article.getArticle_createtime());
		}
	}
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//registered language receiver
		IntentFilter languageFilter = new IntentFilter("update_ui_by_language");
		// Registered here and unregistered in onDestroy, so the receiver lives as long as the
		// fragment instance, not its view.
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		broadcastManager.registerReceiver(languageReceiver, languageFilter);
		screenWidth = ListViewUtils.getScreenWidth(getActivity());
		// One third of the screen width: a 1080 pixel wide screen gives a 360 pixel banner.
		pagerHeight = (int) (screenWidth*1.0f/3.0f);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.match_introduce_layout, container,false);
			bindViews(rootView);
			loadContent();
		} else {
			ViewGroup parent = (ViewGroup)rootView.getParent();  //找到加载的父容器就删除自己再加载
			// A view can have only one parent, so the reused root is detached from its previous
			// container before being returned.
			if (parent != null) {  
				parent.removeView(rootView);  
			}  
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		//unregistered language receiver
		broadcastManager.unregisterReceiver(languageReceiver);
	}

	@Override
	public void onPause() {
		super.onPause();
		cancelAutoScroll();
	}
	@Override
	public void onResume() {
		super.onResume();
		if (items.size() > 0) {
			scheduleAutoScroll();
		}
	}
	
	
	/**
	 * Created in the instance initializer below, which runs at construction and so before onCreate
	 * registers it.
	 */
	private BroadcastReceiver languageReceiver;
	{
		scrollHandler = new ScrollHandler(this);
		languageReceiver = new LanguageReceiver(this);
	}
	
}
