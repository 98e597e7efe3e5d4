/*
 * Auto-scrolling ad banner: a FrameLayout holding a ViewPager of images over a row of dot
 * indicators. At construction it either takes the ad lists that splashScreen preloaded or starts
 * AdvertisementLoadTask, and buildViews turns the URL list into one dot and one ImageView per URL,
 * with images fetched by Universal Image Loader. A single-thread scheduler runs
 * SlideShowAutoScroller at a fixed rate; it is shut down when the view leaves the window and
 * recreated on reattach. SlideShowHandler, SlideShowPagerAdapter, SlideShowPageChangeListener and
 * SlideShowAutoScroller are each constructed with this view.
 */
package com.lannotra.lannotra17dong;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lannotra.lannotra17dong.util.AdInfo;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@SuppressLint("HandlerLeak")
public class SlideShowView extends FrameLayout {

	String categoryName1;
	String categoryName2;
	String categoryName3;
	String categoryName4;
	String categoryName5;
	String categoryName6;
	String categoryName7;
	String categoryName8;
	String categoryName9;
	/**
	 * Raw list whose elements buildViews casts to String, so it must hold only URL strings.
	 */
	List imageUrls; // imageviews地址集合
	/**
	 * Loop bound for recycleImages; it must not exceed imageViews.size().
	 */
	int imageCount; // 总页数

	DisplayImageOptions displayOptions;

	List<ImageView> dotViews; // 圆点集合

	/**
	 * Starts empty and is replaced by splashScreen.cachedAds when preloaded ads are taken.
	 */
	List<AdInfo> cachedBitmaps = new ArrayList(); // 已下载图片集合
	List<ImageView> imageViews; // 存放图片view用于适配器
	ViewPager viewPager;
	int currentIndex = 0;
	Handler handler = new SlideShowHandler(this);

	Context context;

	/**
	 * Replaced by each startAutoScroll call and shut down in onDetachedFromWindow.
	 */
	private ScheduledExecutorService scheduler; // 轮换线程

	public SlideShowView(Context paramContext) {
		this(paramContext, null, 0);
	}

	public SlideShowView(Context paramContext, AttributeSet paramAttributeSet) {
		this(paramContext, paramAttributeSet, 0);
	}

	/**
	 * displayOptions is built before loadData because loadData may call buildViews at once, and
	 * buildViews passes those options to every image load.
	 */
	public SlideShowView(Context paramContext, AttributeSet paramAttributeSet,
			int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		this.context = paramContext;

		// Stub image while loading, a fallback image for empty or failed URIs, exact scaling, a
		// 100 ms fade-in and RGB_565 bitmaps, which use 2 bytes per pixel instead of 4.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.plugin_camera_no_pictures)
				.showImageOnFail(R.drawable.plugin_camera_no_pictures)
				.imageScaleType(ImageScaleType.EXACTLY).cacheOnDisc(false).cacheInMemory(true)
				.displayer(new FadeInBitmapDisplayer(100)).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		loadData();

		// The scheduler started here stays in use on the first attach, since onAttachedToWindow
		// only starts one when none is running.
		startAutoScroll();
	}

	/**
	 * Static entry to the private lookup for package classes that hold a SlideShowView.
	 */
	static String getCategoryName(SlideShowView view, String typeNo) {
		return view.getCategoryName(typeNo);
	}

	/**
	 * Maps type codes "1" to "7" to their string resources; any other code yields "", and a null
	 * typeNo throws because equals is called on it.
	 */
	private String getCategoryName(String typeNo) {
		if (typeNo.equals("1")) {
			return context.getString(R.string.peixuen);
		}
		if (typeNo.equals("2")) {
			return context.getString(R.string.lyou);
		}
		if (typeNo.equals("3")) {
			return context.getString(R.string.tiyan);
		}
		if (typeNo.equals("4")) {
			return context.getString(R.string.huodong);
		}
		if (typeNo.equals("5")) {
			return context.getString(R.string.shangcheng);
		}
		if (typeNo.equals("6")) {
			return context.getString(R.string.jiaolian);
		}
		if (typeNo.equals("7")) {
			return context.getString(R.string.Summer_Camp);
		} else {
			return "";
		}
	}

	/**
	 * Returns early with no URLs. Otherwise it adds one dot per URL, then one FIT_XY ImageView per
	 * URL that the image loader fills asynchronously, and finally attaches the pager adapter and
	 * page listener.
	 */
	private void buildViews(Context context) {

		if (this.imageUrls == null || this.imageUrls.size() == 0) {
			return;
		}

		// attachToRoot is true, so each call adds another inflated copy under this view while
		// dotViews and imageViews keep growing; buildViews should run once per view.
		LayoutInflater.from(context).inflate(R.layout.layout_slideshow, this,
				true);

		LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
		dotLayout.removeAllViews();
		for (int i = 0; i < this.imageUrls.size(); i++) {
			ImageView imageView = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins are in pixels: 4 on each side puts 8 pixels between neighbouring dots.
			params.leftMargin = 4;
			params.rightMargin = 4;
			dotLayout.addView(imageView, params);
			this.dotViews.add(imageView);
		}

		Iterator iterator = this.imageUrls.iterator();
		while (iterator.hasNext()) {
			String url = (String) iterator.next();
			ImageView imageView = new ImageView(context);
			ImageLoader.getInstance().displayImage(url, imageView, displayOptions);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			this.imageViews.add(imageView);
		}

		this.viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setFocusable(true);
		viewPager.setAdapter(new SlideShowPagerAdapter(this));
		viewPager.setOnPageChangeListener(new SlideShowPageChangeListener(this));
	}

	/**
	 * Static forwarder for package classes, which cannot reach the private buildViews directly.
	 */
	static void buildViews(SlideShowView view, Context context) {
		view.buildViews(context);
	}

	/**
	 * Each call creates a new scheduler; SlideShowAutoScroller runs on that background thread, not
	 * the UI thread, so it must not touch views directly.
	 */
	private void startAutoScroll() {
		scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.scheduleAtFixedRate(new SlideShowAutoScroller(this), 5, 10,
				TimeUnit.SECONDS); // 5秒后开始，每10秒轮换
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Starts a scheduler only when none exists or the last one was shut down by a detach, so
		// attaching never runs two at once.
		if (scheduler == null || scheduler.isShutdown()) {
			startAutoScroll();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (scheduler != null) {
			// shutdownNow interrupts a running tick and drops the pending ones; the executor
			// cannot be reused, which is why reattaching builds a new one.
			scheduler.shutdownNow();
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Resets the three lists, then either adopts the ads that splashScreen preloaded or starts an
	 * asynchronous load.
	 */
	private void loadData() {
		this.imageUrls = new ArrayList();
		this.imageViews = new ArrayList();
		this.dotViews = new ArrayList();

		// 一进Home时候加载图片广告
		if (splashScreen.cachedAds != null && splashScreen.extraAds != null) {
			// Both static fields must be non-null to take this path, and they are cleared once
			// taken, so only the first SlideShowView built afterwards uses them and any later one
			// loads again.
			cachedBitmaps = splashScreen.cachedAds;
			imageUrls = splashScreen.extraAds;
			splashScreen.cachedAds = null;
			splashScreen.extraAds = null;
			buildViews(context);

		} else {
			// AdvertisementLoadTask receives this view and the arguments {"all", "", ""};
			// buildViews is not called on this path here.
			new AdvertisementLoadTask(this, context).execute(new String[]{"all", "",
					""});
		}
	}

	/**
	 * Clears the callback of the drawable in each of the first imageCount views, so those
	 * drawables no longer refer back to their ImageViews; the images stay set.
	 */
	public void recycleImages() {
		for (int i = 0; i < imageCount; i++) {
			Drawable drawable = imageViews.get(i).getDrawable();
			if (drawable != null) {
				drawable.setCallback(null);
			}
		}
	}

	/**
	 * Overridden with an empty body, so direct invalidate() calls on this view request no redraw.
	 */
	@Override
	public void invalidate() {
		// 忽略重绘请求
	}

}
