/*
 * Builds and runs the home screen: onCreate binds the layout, sizes the banner and the slot rows
 * from the inherited screenWidth, starts the home ads load and the training data load, fills the
 * ad slots, and gives each clickable area a listener object that holds this activity. Ad data is
 * keyed by slot name in two maps, splashScreen.adMap and adsCache, and parseAds fills adsCache
 * from a JSON array. loadAdImages resolves one picture URL per slot from those maps and hands it
 * to the shared Universal Image Loader, and handleItemClick turns a tapped AdInfo into navigation
 * according to its target. onResume re-reads the user and device ids that loadTrainingData sends,
 * and onDestroy stops image loading and recycles the slideshow images.
 */
package com.lannotra.lannotra17dong;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannotra.lannotra17dong.Activity.ChildrensTrainingActivity;
import com.lannotra.lannotra17dong.Activity.ClassifyActivity;
import com.lannotra.lannotra17dong.Activity.MySpecialActivity;
import com.lannotra.lannotra17dong.adapter.ProductItemClickListener;
import com.lannotra.lannotra17dong.adapter.TrainGridAdapter;
import com.lannotra.lannotra17dong.library.Mode;
import com.lannotra.lannotra17dong.library.PullLoadingLayout;
import com.lannotra.lannotra17dong.library.PullToRefreshScrollView;
import com.lannotra.lannotra17dong.toosl.AppUtils;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.util.AdInfo;
import com.lannotra.lannotra17dong.util.UserInfoHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity {
	/**
	 * Set to this activity in onCreate; tasks, intents and getTypeTitle use it to reach resources
	 * and start activities.
	 */
	Context context;
	/**
	 * Read in onCreate from the "ServerAddress" preference, falling back to the
	 * defaultServerAddress string resource, and passed first to TrainingDataTask and
	 * TopicDetailTask.
	 */
	String serverAddress;
	SharedPreferences.Editor prefsEditor = null; // used for
													// access"userInfo.xml" to
													// store data locally, used
													// in onCreate
	SharedPreferences prefs; // used for access "userInfo.xml" to store data
								// locally , used in onCreate

	String userId;
	/**
	 * userId and userToken come from UserInfoHelper and are read again in every onResume, so a
	 * login or logout on another screen is picked up before the next training data load.
	 */
	String userToken;
	/**
	 * An empty value here or in userId makes loadTrainingData send "0" for both ids instead of the
	 * real ones.
	 */
	String deviceId;

	PullToRefreshScrollView pullRefreshScrollView;
	ScrollView scrollView;// used to scroll to top

	// info icon
	ImageView infoImage;
	LinearLayout queryLayout;

	// 第二行按钮
	LinearLayout trainingLayout;
	LinearLayout coachLayout;
	LinearLayout relaxLayout;
	LinearLayout experienceLayout;
	LinearLayout matchLayout;

	SlideShowView slideShowView;
	EditText queryEditText;
	// 第一行曝光位
	LinearLayout linearIcon1;
	LinearLayout linearIcon2;
	LinearLayout linearIcon3;
	LinearLayout linearIcon4;

	// 第二行曝光位
	LinearLayout weekendIcon1;
	LinearLayout weekendIcon2;
	LinearLayout weekendIcon3;

	// 第三行曝光位
	LinearLayout lifeIcon1;
	LinearLayout lifeIcon2;

	LinearLayout boutiqueIcon1;

	// 第四行曝光位
	LinearLayout lifeSwimmingLayout;
	LinearLayout lifeBasketballLayout;
	LinearLayout lifeFootballLayout;
	LinearLayout lifeFencingLayout;
	LinearLayout lifeTennisLayout;
	LinearLayout lifeDanceLayout;

	GridView trainGrid;
	MyListView trainList;
	TrainGridAdapter trainGridAdapter;
	/**
	 * Adapter for trainList over listItems; it is created only after loadAdImages has chosen which
	 * list listItems refers to.
	 */
	ProductItemClickListener trainListAdapter;

	/**
	 * Backs TrainGridAdapter; it starts empty on each creation of the activity.
	 */
	List trainItems;// used to store data
	/**
	 * loadAdImages can replace this field with the "RB" list from splashScreen.adMap or adsCache,
	 * so its final value is fixed only when the list adapter is built at the end of onCreate.
	 */
	List listItems;
	/**
	 * Maps a slot tag such as "bigads" or "R1_1" to the List of AdInfo built by parseAds; each
	 * parse replaces the whole list for its tag.
	 */
	Map adsCache;
	/**
	 * Reassigned in loadAdImages to splashScreen.pendingAds, whose first six entries feed the six
	 * icon images.
	 */
	private ArrayList splashImageUrls; // urls of the icon images

	// the two ad images on this page
	ImageView bigAdsImage;
	ImageView smallAdsImage;
	/**
	 * bigAdUrl and smallAdUrl keep the last resolved URL between loadAdImages calls; they stay
	 * null until some slot entry qualifies.
	 */
	private String bigAdUrl;
	private String smallAdUrl;

	// image urls of the exposure positions
	String r11ImageUrl;
	/**
	 * The r11 to r43 URLs serve slots R1_1 to R4_3: R1_* go to weekendImage1-3, R2_* to
	 * lifeImage1-2, R3_* to lifeSwimmingImage1-3 and R4_* to lifeSwimmingImage4-6.
	 */
	String r12ImageUrl;
	String r13ImageUrl;
	String r21ImageUrl;
	String r22ImageUrl;
	String r31ImageUrl;
	String r32ImageUrl;
	String r33ImageUrl;
	String r41ImageUrl;
	String r42ImageUrl;
	String r43ImageUrl;

	// additional images
	private ImageView iconImage5;
	private ImageView iconImage1;
	private ImageView iconImage2;
	private ImageView iconImage3;
	private ImageView coachIcon;
	private ImageView goingIcon;

	ImageView weekendImage1;
	ImageView weekendImage2;
	ImageView weekendImage3;

	ImageView lifeImage1;
	ImageView lifeImage2;

	ImageView lifeSwimmingImage1;
	ImageView lifeSwimmingImage2;
	ImageView lifeSwimmingImage3;
	ImageView lifeSwimmingImage4;
	ImageView lifeSwimmingImage5;
	ImageView lifeSwimmingImage6;

	// widgets and others for handle ads data
	public ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Built once in onCreate and used for every displayImage call here. RGB_565 stores 2 bytes per
	 * pixel instead of 4, and memory caching is on. Because cacheOnDisk(true) comes after
	 * cacheOnDisc(false) in the builder chain, disk caching ends up enabled.
	 */
	DisplayImageOptions imageOptions;

	TextView lifeMoreText;
	TextView weekendMoreText;

	Handler handler = new HomeMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_main);
		// The loader must be configured before the displayImage calls in loadAdImages, so this
		// runs ahead of everything else that touches images.
		this.imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		context = this;

		// The stored value wins when present; otherwise the default string resource is used.
		this.serverAddress = MainActivity.getPreference(context,
				"ServerAddress", getString(R.string.defaultServerAddress));
		// options for homepage showing images
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.plugin_camera_no_pictures)
				// resource or drawable
				.showImageOnFail(R.drawable.plugin_camera_no_pictures)// resource or drawable
				.imageScaleType(ImageScaleType.EXACTLY).cacheOnDisc(false).cacheInMemory(true)
				.displayer(new FadeInBitmapDisplayer(100)).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// options are set for images.

		// preferences stored in userInfo.xml
		prefs = getSharedPreferences("userInfo", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// All four collections are new on every creation: adsCache is empty until parseAds runs,
		// so at this point loadAdImages can only take pictures from splashScreen.adMap.
		trainItems = new ArrayList();
		listItems = new ArrayList();
		adsCache = new HashMap();
		splashImageUrls = new ArrayList();

		UserInfoHelper helper = new UserInfoHelper(getApplicationContext());
		// Read again in onResume; loadTrainingData compares both ids with "" to choose between
		// real ids and "0".
		this.userId = helper.getUserId();
		this.userToken = helper.getUserToken();

		this.deviceId = AppUtils.getDeviceId(this);

		infoImage = (ImageView) findViewById(R.id.imgxinxi);
		queryLayout = (LinearLayout) findViewById(R.id.chaxue);
		
		trainingLayout = (LinearLayout) findViewById(R.id.peixuen);
		coachLayout = (LinearLayout) findViewById(R.id.jiaolian);
		relaxLayout = (LinearLayout) findViewById(R.id.lyou);
		experienceLayout = (LinearLayout) findViewById(R.id.tiyan);
		matchLayout = (LinearLayout) findViewById(R.id.Match);

		slideShowView = (SlideShowView) findViewById(R.id.slideshowView);
		queryEditText = (EditText) findViewById(R.id.chaxue_tv);
		// The cursor is hidden because taps are handled by queryLayout's HomeSearchClickListener
		// rather than by typing here.
		queryEditText.setCursorVisible(false);

		// dynamic set height for slideshowview
		int height = (int) ((screenWidth) * 0.33333);
		// Banner height is one third of the width, truncated: with screenWidth 1080, 1080 *
		// 0.33333 = 359.996, giving 359 px.
		slideShowView.getLayoutParams().height = height;

		// bind the codes with ui widget
		trainGrid = (GridView) findViewById(R.id.gridtrain);
		// Spacing values are in pixels, so the gap does not scale with screen density.
		trainGrid.setHorizontalSpacing(20);
		trainGrid.setVerticalSpacing(20);

		// 第1行曝光位
		linearIcon1 = (LinearLayout) findViewById(R.id.linear_icon1);
		linearIcon2 = (LinearLayout) findViewById(R.id.linear_icon2);
		linearIcon3 = (LinearLayout) findViewById(R.id.linear_icon3);
		linearIcon4 = (LinearLayout) findViewById(R.id.linear_icon4);

		// 第2行曝光位
		weekendIcon1 = (LinearLayout) findViewById(R.id.weekend_icon1);
		weekendIcon2 = (LinearLayout) findViewById(R.id.weekend_icon2);
		weekendIcon3 = (LinearLayout) findViewById(R.id.weekend_icon3);

		// 第3行曝光位
		lifeIcon1 = (LinearLayout) findViewById(R.id.life_icon1);
		lifeIcon2 = (LinearLayout) findViewById(R.id.life_icon2);
		boutiqueIcon1 = (LinearLayout) findViewById(R.id.boutique_icon1);

		// 第4行曝光位
		lifeSwimmingLayout = (LinearLayout) findViewById(R.id.life_Swimming);
		lifeBasketballLayout = (LinearLayout) findViewById(R.id.life_Basketball);
		lifeFootballLayout = (LinearLayout) findViewById(R.id.life_Football);
		lifeFencingLayout = (LinearLayout) findViewById(R.id.life_Fencing);
		lifeTennisLayout = (LinearLayout) findViewById(R.id.life_Tennis);
		lifeDanceLayout = (LinearLayout) findViewById(R.id.life_Dance);
		// 初始化列表元素
		trainList = (MyListView) findViewById(R.id.listtrain);
		weekendImage1 = (ImageView) findViewById(R.id.weekend_img1);
		weekendImage2 = (ImageView) findViewById(R.id.weekend_img2);
		weekendImage3 = (ImageView) findViewById(R.id.weekend_img3);

		lifeImage1 = (ImageView) findViewById(R.id.life_img1);
		lifeImage2 = (ImageView) findViewById(R.id.life_img2);

		lifeSwimmingImage1 = (ImageView) findViewById(R.id.life_Swimming_img1);
		lifeSwimmingImage2 = (ImageView) findViewById(R.id.life_Swimming_img2);
		lifeSwimmingImage3 = (ImageView) findViewById(R.id.life_Swimming_img3);

		lifeSwimmingImage4 = (ImageView) findViewById(R.id.life_Swimming_img4);
		lifeSwimmingImage5 = (ImageView) findViewById(R.id.life_Swimming_img5);
		lifeSwimmingImage6 = (ImageView) findViewById(R.id.life_Swimming_img6);

		// additional displayable images on this page
		iconImage5 = (ImageView) findViewById(R.id.imageView5);
		iconImage1 = (ImageView) findViewById(R.id.imageView1);
		iconImage2 = (ImageView) findViewById(R.id.imageView2);
		iconImage3 = (ImageView) findViewById(R.id.imageView3);
		coachIcon = (ImageView) findViewById(R.id.coach_icon);
		goingIcon = (ImageView) findViewById(R.id.going_icon);

		// More
		lifeMoreText = (TextView) findViewById(R.id.life_more);
		weekendMoreText = (TextView) findViewById(R.id.weekend_more);

		bigAdsImage = (ImageView) findViewById(R.id.bigadsinfo_img);
		smallAdsImage = (ImageView) findViewById(R.id.smalladsinfo_img);

		// dynamic set the first exposure position gallery
		linearIcon1.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth / 2, screenWidth / 2));

		// First row with screenWidth 1080: linearIcon1 is 540 x 540, linearIcon2 is 540 x 270, and
		// linearIcon3 and linearIcon4 are each 270 x 270.
		linearIcon2.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth / 2, screenWidth / 4));

		linearIcon3.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth / 4, screenWidth / 4));
		linearIcon4.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth / 4, screenWidth / 4));

		// dynamic set the second exposure position gallery
		weekendIcon1.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth / 3, (int) (screenWidth / 3 / 1.12)));
		// screenWidth / 3 is integer division done before the double division: 1080 / 3 = 360, and
		// 360 / 1.12 = 321.4, giving 321 px high.
		weekendIcon2.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth / 3, (int) (screenWidth / 3 / 1.12)));
		weekendIcon3.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth / 3, (int) (screenWidth / 3 / 1.12)));

		// dynamic set the third exposure position gallery
		lifeIcon1.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth / 2 - 1, (int) (screenWidth / 2 / 1.4)));
		// One pixel is taken off the width: with 1080, each tile is 539 wide and (int)(540 / 1.4)
		// = 385 high.
		lifeIcon2.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth / 2 - 1, (int) (screenWidth / 2 / 1.4)));

		// dynamic set the four exposure position gallery
		lifeSwimmingLayout.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth / 3 - 2, (int) (screenWidth / 3 / 2.7)));
		// The six fourth-row tiles are each 2 px narrower than a third: with 1080, 358 wide and
		// (int)(360 / 2.7) = 133 high.
		lifeBasketballLayout.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth / 3 - 2, (int) (screenWidth / 3 / 2.7)));
		lifeFootballLayout.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth / 3 - 2, (int) (screenWidth / 3 / 2.7)));
		lifeFencingLayout.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth / 3 - 2, (int) (screenWidth / 3 / 2.7)));
		lifeTennisLayout.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth / 3 - 2, (int) (screenWidth / 3 / 2.7)));
		lifeDanceLayout.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth / 3 - 2, (int) (screenWidth / 3 / 2.7)));

		// dynamic set the five exposure position gallery
		LinearLayout.LayoutParams boutiqueParams = new LinearLayout.LayoutParams(
				screenWidth - 2, (int) (screenWidth / 3.94));
		// With 1080, the boutique tile is 1078 wide and (int)(1080 / 3.94) = 274 high.
		boutiqueIcon1.setLayoutParams(boutiqueParams);

		// retrive the data from the ads services
		new HomeDataLoadTask(this, context).execute("all", "", "");

		// initialize pullscrollview
		pullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		// BOTH lets the view be pulled from the top and from the bottom, which is why
		// setupPullLabels sets labels on both the header and the footer.
		pullRefreshScrollView.setMode(Mode.BOTH);
		setupPullLabels();

		pullRefreshScrollView
				.setOnRefreshListener(new HomeRefreshListener(this));
		// This assignment must come before loadTrainingData, which calls scrollView.fullScroll and
		// would throw a NullPointerException on a null field.
		scrollView = pullRefreshScrollView.getRefreshableView();

		// initialize the exposure position gallery
		loadTrainingData();
		// Runs before the list adapter is created, because it may point listItems at another list
		// object and the adapter is built from whatever listItems holds at that moment.
		loadAdImages();

		// bind the list / gridview with adapter data
		trainListAdapter = new ProductItemClickListener(this, listItems);
		trainList.setAdapter(trainListAdapter);
		// Each listener gets this activity, so item clicks can reach the activity's data and
		// methods.
		trainList.setOnItemClickListener(new HomeItemClickListener(this));

		trainGridAdapter = new TrainGridAdapter(this, trainItems);
		trainGrid.setAdapter(trainGridAdapter);
		// The grid and the list use separate listener classes, HomeProductClickListener and
		// HomeItemClickListener.
		trainGrid.setOnItemClickListener(new HomeProductClickListener(this));

		// set some event listeners
		infoImage.setOnClickListener(new HomeAccountClickListener(this));

		// activate the search bar
		queryLayout.setOnClickListener(new HomeSearchClickListener(this));


		// all the navigator buttons
		trainingLayout.setOnClickListener(new HomeTrainingLayoutClickListener(
				this));
		// linearIcon3 gets another instance of HomeTrainingClickListener and linearIcon4 another
		// instance of HomeLiveClickListener, so those tiles share the listener classes of
		// coachLayout and lifeMoreText.
		coachLayout.setOnClickListener(new HomeTrainingClickListener(this));
		lifeMoreText.setOnClickListener(new HomeLiveClickListener(this));
		weekendMoreText
				.setOnClickListener(new HomeWeekendMoreClickListener(this));
		matchLayout.setOnClickListener(new HomeMatchLayoutClickListener(this));
		relaxLayout.setOnClickListener(new HomeEmptyClickListener(this));

		// the two advertisement buttons
		linearIcon1.setOnClickListener(new HomeBigAdsClickListener(this));
		linearIcon2.setOnClickListener(new HomeSmallAdsClickListener(this));

		// Listener slots follow the same mapping as loadAdImages: weekendImage1 shows slot R1_1
		// and gets the Recommend1 Slot1 listener, and so on.
		weekendImage1.setOnClickListener(new HomeRecommend1Slot1ClickListener(this));
		weekendImage2.setOnClickListener(new HomeRecommend1Slot2ClickListener(this));
		weekendImage3.setOnClickListener(new HomeRecommend1Slot3ClickListener(this));

		lifeImage1.setOnClickListener(new HomeRecommend2Slot1ClickListener(this));
		lifeImage2.setOnClickListener(new HomeRecommend2Slot2ClickListener(this));

		// The six fourth-row images take two listener groups: images 1-3 show R3_1 to R3_3 and get
		// Recommend3 listeners, images 4-6 show R4_1 to R4_3 and get Recommend4 listeners.
		lifeSwimmingImage1
				.setOnClickListener(new HomeRecommend3Slot1ClickListener(this));
		lifeSwimmingImage2
				.setOnClickListener(new HomeRecommend3Slot2ClickListener(this));
		lifeSwimmingImage3
				.setOnClickListener(new HomeRecommend3Slot3ClickListener(this));

		lifeSwimmingImage4
				.setOnClickListener(new HomeRecommend4Slot1ClickListener(this));
		lifeSwimmingImage5
				.setOnClickListener(new HomeRecommend4Slot2ClickListener(this));
		lifeSwimmingImage6
				.setOnClickListener(new HomeRecommend4Slot3ClickListener(this));

		// the explosive point buttons
		linearIcon3.setOnClickListener(new HomeTrainingClickListener(this));
		linearIcon4.setOnClickListener(new HomeLiveClickListener(this));

		// summer camp click listener
		experienceLayout
				.setOnClickListener(new HomeSummerCampClickListener(this));
	}

	// accessors used by the helper classes
	static void access$3300(HomeActivity activity, List list, int i) {
		// Static pass-through that lets code holding a HomeActivity reference run handleItemClick;
		// it adds no checks of its own.
		activity.handleItemClick(list, i);
	}

	static void access$3400(HomeActivity activity, JSONArray array, String s)
			throws JSONException {
		// Static pass-through to the private parseAds; any JSONException from parsing goes to the
		// caller, and adsCache is then left unchanged for that tag.
		activity.parseAds(array, s);
	}

	/**
	 * Chooses the action from the target of the AdInfo at position: "product" and "topic" start
	 * detail tasks, "productlist" opens a filtered list screen, and "specialtopic" opens
	 * MySpecialActivity. Any other target, including the "" that parseAds stores for a missing
	 * key, does nothing. position must be a valid index into adList.
	 */
	void handleItemClick(List adList, int position) {
		// getTarget is never null for entries built by parseAds, which stores "" when "adstarget"
		// is absent.
		if (((AdInfo) adList.get(position)).getTarget().equals("product")) {
			// The literal "null" is rejected because org.json getString returns the text "null"
			// when the JSON value is null.
			if (((AdInfo) adList.get(position)).getProductId() != null
					&& !((AdInfo) adList.get(position)).getProductId().equals(
							"null")) {
				// The task receives slideShowView rather than this activity, along with the
				// context.
				new ProductDetailTask(slideShowView, context)
						.execute(((AdInfo) adList.get(position))
								.getProductId());
			}
		} else if (((AdInfo) adList.get(position)).getTarget().equals(
				"productlist")) {
			// Every filter field that parseAds copied from "productfilter" is passed as an extra,
			// along with a constant "Hometab" extra.
			Intent intent = new Intent();
			intent.putExtra("item",
					((AdInfo) adList.get(position)).getItem());
			intent.putExtra("location",
					((AdInfo) adList.get(position)).getLocation());
			intent.putExtra("age",
					((AdInfo) adList.get(position)).getAge());
			intent.putExtra("vendor",
					((AdInfo) adList.get(position)).getVendor());
			intent.putExtra("pdestplace",
					((AdInfo) adList.get(position)).getDestPlace());
			intent.putExtra("pitem",
					((AdInfo) adList.get(position)).getPitem());
			intent.putExtra("ptype",
					((AdInfo) adList.get(position)).getPtype());
			intent.putExtra("pvendor",
					((AdInfo) adList.get(position)).getPvendor());
			intent.putExtra("plocations",
					((AdInfo) adList.get(position)).getPlocations());
			intent.putExtra("producttype",
					((AdInfo) adList.get(position)).getProductType());
			intent.putExtra("Hometab", "Hometab");

			// For example, productType "1" opens ChildrensTrainingActivity titled with
			// R.string.peixuen, "2" opens ClassifyActivity titled with R.string.lyou, and "" opens
			// ClassifyActivity with an empty title.
			if ("1".equals(((AdInfo) adList.get(position)).getProductType()))
				intent.setClass(context,
						ChildrensTrainingActivity.class);
			else
				intent.setClass(context, ClassifyActivity.class);

			intent.putExtra("title",
					getTypeTitle(((AdInfo) adList.get(position)).getProductType()));

			context.startActivity(intent);

		} else if (((AdInfo) adList.get(position)).getTarget().equals(
				"specialtopic")) {
			// The special topic URL travels under the extra key "ads_externalproductid".
			Intent intent = new Intent(context, MySpecialActivity.class);
			intent.putExtra("ads_externalproductid",
					((AdInfo) adList.get(position)).getSpecialTopicUrl());
			context.startActivity(intent);
		} else if (((AdInfo) adList.get(position)).getTarget()
				.equals("topic")) {
			if (((AdInfo) adList.get(position)).getTopicId() != null
					&& !((AdInfo) adList.get(position)).getTopicId().equals(
							"null")) {
				// The task gets serverAddress first and the topic id second.
				new TopicDetailTask(this, context).execute(
						serverAddress, ((AdInfo) adList.get(position))
								.getTopicId());
			}
		}
	}

	/**
	 * Builds one AdInfo per array element and stores the full list in adsCache under tag. A common
	 * key that is absent becomes "", so those fields are never null, while a JSON null arrives
	 * from getString as the text "null".
	 */
	@SuppressWarnings("unchecked")
	private void parseAds(JSONArray ads, String tag) throws JSONException {
		List adList = new ArrayList();
		String id;
		String publisher;
		String platform;
		String avatar;
		String externalUrl;
		String externalProductId;
		String beginTime;
		String endTime;
		String target;

		// Each element must be a JSON object; getJSONObject throws otherwise, which ends the parse
		// before adsCache.put, so an earlier list for the same tag survives.
		for (int i = 0; i < ads.length(); i++) {
			if (ads.getJSONObject(i).has("ads_id"))
				id = ads.getJSONObject(i).getString("ads_id");
			else
				id = "";

			if (ads.getJSONObject(i).has("ads_publisher"))
				publisher = ads.getJSONObject(i).getString("ads_publisher");
			else
				publisher = "";

			if (ads.getJSONObject(i).has("ads_platform"))
				platform = ads.getJSONObject(i).getString("ads_platform");
			else
				platform = "";

			if (ads.getJSONObject(i).has("ads_avatar"))
				avatar = ads.getJSONObject(i).getString("ads_avatar");
			else
				avatar = "";

			if (ads.getJSONObject(i).has("ads_externalurl"))
				externalUrl = ads.getJSONObject(i).getString("ads_externalurl");
			else
				externalUrl = "";

			if (ads.getJSONObject(i).has("ads_externalproductid"))
				externalProductId = ads.getJSONObject(i).getString(
						"ads_externalproductid");
			else
				externalProductId = "";

			if (ads.getJSONObject(i).has("ads_begintime"))
				beginTime = ads.getJSONObject(i).getString("ads_begintime");
			else
				beginTime = "";

			if (ads.getJSONObject(i).has("ads_endtime"))
				endTime = ads.getJSONObject(i).getString("ads_endtime");
			else
				endTime = "";

			if (ads.getJSONObject(i).has("adstarget"))
				target = ads.getJSONObject(i).getString("adstarget");
			else
				target = "";

			AdInfo adInfo = new AdInfo();
			adInfo.setId(id);
			adInfo.setPublisher(publisher);
			adInfo.setPlatform(platform);
			adInfo.setAvatar(avatar);
			adInfo.setExternalUrl(externalUrl);
			adInfo.setExternalProductId(externalProductId);
			adInfo.setBeginTime(beginTime);
			adInfo.setEndTime(endTime);
			adInfo.setTarget(target);

			// Only the fields for the matching target are filled; for other targets the product,
			// filter, special topic and topic fields stay at whatever AdInfo starts with.
			if (target.equals("product")) {
				if (ads.getJSONObject(i).has("productid"))
					adInfo.setProductId(ads.getJSONObject(i).getString(
							"productid"));
				else
					adInfo.setProductId("");
			} else if (target.equals("productlist")) {
				// "productfilter" is required when the target is "productlist", since getString
				// throws when the key is absent. The value may be a string holding a JSON object
				// or a nested object, because getString returns the object's JSON text, which this
				// constructor parses again.
				JSONObject productFilter = new JSONObject(ads.getJSONObject(i)
						.getString("productfilter"));
				// get the product items
				String producttype;
				String item;
				String location;
				String age;
				String vendor;
				String pdestplace;
				String pitem;
				String ptype;
				String pvendor;
				String plocations;

				if (productFilter.has("producttype"))
					producttype = productFilter.getString("producttype");
				else
					producttype = "";

				if (productFilter.has("item"))
					item = productFilter.getString("item");
				else
					item = "";

				if (productFilter.has("location"))
					location = productFilter.getString("location");
				else
					location = "";

				if (productFilter.has("age"))
					age = productFilter.getString("age");
				else
					age = "";

				if (productFilter.has("vendor"))
					vendor = productFilter.getString("vendor");
				else
					vendor = "";

				if (productFilter.has("pdestplace"))
					pdestplace = productFilter.getString("pdestplace");
				else
					pdestplace = "";

				if (productFilter.has("pitem"))
					pitem = productFilter.getString("pitem");
				else
					pitem = "";

				if (productFilter.has("ptype"))
					ptype = productFilter.getString("ptype");
				else
					ptype = "";

				if (productFilter.has("pvendor"))
					pvendor = productFilter.getString("pvendor");
				else
					pvendor = "";

				if (productFilter.has("plocations"))
					plocations = productFilter.getString("plocations");
				else
					plocations = "";

				// An absent "producttype" becomes "", which handleItemClick routes to
				// ClassifyActivity with an empty title.
				adInfo.setProductType(producttype);
				adInfo.setItem(item);
				adInfo.setLocation(location);
				adInfo.setAge(age);
				adInfo.setVendor(vendor);
				adInfo.setDestPlace(pdestplace);
				adInfo.setPitem(pitem);
				adInfo.setPtype(ptype);
				adInfo.setPvendor(pvendor);
				adInfo.setPlocations(plocations);

			} else if (target.equals("specialtopic")) {
				if (ads.getJSONObject(i).has("specialtopicurl"))
					adInfo.setSpecialTopicUrl(ads.getJSONObject(i).getString(
							"specialtopicurl"));
				else
					adInfo.setSpecialTopicUrl("");
			} else if (target.equals("topic")) {
				if (ads.getJSONObject(i).has("topicid"))
					adInfo.setTopicId(ads.getJSONObject(i).getString("topicid"));
				else
					adInfo.setTopicId("");
			}
			adList.add(adInfo);
		}

		// An empty array stores an empty list, which the adsCache fallbacks in loadAdImages skip
		// because they require size() > 0.
		adsCache.put(tag, adList);
	}

	/**
	 * Maps the codes "1" to "7" to the title string resources, so for example "3" gives
	 * R.string.tiyan; any other code gives "". A null productType throws a NullPointerException at
	 * the first equals call.
	 */
	final String getTypeTitle(String productType) {
		if (productType.equals("1"))
			return context.getString(R.string.peixuen);
		if (productType.equals("2"))
			return context.getString(R.string.lyou);
		if (productType.equals("3"))
			return context.getString(R.string.tiyan);
		if (productType.equals("4"))
			return context.getString(R.string.huodong);
		if (productType.equals("5"))
			return context.getString(R.string.shangcheng);
		if (productType.equals("6"))
			return context.getString(R.string.jiaolian);
		if (productType.equals("7"))
			return context.getString(R.string.Summer_Camp);
		return "";
	}

	private void loadTrainingData() {
		// Both ids must be non-empty to be sent: for example, userId "" with any deviceId sends
		// "0", "0". The device UUID from HashUtil is sent in both cases.
		if (!userId.equals("") && !deviceId.equals(""))
			new TrainingDataTask(this, context).execute(serverAddress, userId,
					deviceId, HashUtil.deviceUuid(context));
		else
			new TrainingDataTask(this, context).execute(serverAddress, "0", "0",
					HashUtil.deviceUuid(context));

		// Scrolls back to the top so the reloaded page is shown from its start; scrollView must
		// already be set.
		scrollView.fullScroll(ScrollView.FOCUS_UP);
	}

	/**
	 * getLoadingLayoutProxy(true, false) is the pull-down header and (false, true) the pull-up footer.
	 * Each gets its own pull label, while the refreshing and release labels are shared.
	 */
	private void setupPullLabels() {
		PullLoadingLayout phl = pullRefreshScrollView.getLoadingLayoutProxy(true,
				false);
		phl.setPullLabel(context
				.getString(R.string.pull_to_refresh_refreshing_label));
		phl.setRefreshingLabel(context
				.getString(R.string.pull_to_refresh_pull_label));
		phl.setReleaseLabel(context
				.getString(R.string.pull_to_refresh_release_label));
		PullLoadingLayout fll = pullRefreshScrollView.getLoadingLayoutProxy(false,
				true);
		fll.setPullLabel(context
				.getString(R.string.pull_to_refresh_refreshing_label2));
		fll.setRefreshingLabel(context
				.getString(R.string.pull_to_refresh_pull_label));
		fll.setReleaseLabel(context
				.getString(R.string.pull_to_refresh_release_label));
		return;
	}

	/**
	 * Slots are handled in a fixed order: bigads, smaads, R1_1 to R4_3, then the six icons, then
	 * the RB list. splashScreen.pendingAds must hold at least six entries, or get(5) throws
	 * IndexOutOfBoundsException.
	 */
	final void loadAdImages() {
		// Each slot follows the same rule. If the splash screen's list for the key has entries,
		// its first entry's picture is used only when its id is non-null, non-empty and not the literal
		// string "null". Otherwise the field keeps whatever value it already held. Only an empty
		// splash list falls back to the first entry of adsCache under the same key, once the home's
		// own load (HomeDataLoadTask) has put one there; at onCreate it has not yet. Every key read
		// here must be present in splashScreen.adMap.
		if (((List) splashScreen.adMap.get("bigads")).size() > 0) {
			if (((AdInfo) ((List) splashScreen.adMap.get("bigads")).get(0)).getId() != null
					&& !((AdInfo) ((List) splashScreen.adMap.get("bigads")).get(0))
							.getId().equals("")
					&& !((AdInfo) ((List) splashScreen.adMap.get("bigads")).get(0))
							.getId().equals("null"))
				bigAdUrl = ((AdInfo) ((List) splashScreen.adMap.get("bigads")).get(0))
						.getAvatar();
		} else if (adsCache.get("bigads") != null && ((List) adsCache.get("bigads")).size() > 0) {
			bigAdUrl = ((AdInfo) ((List) adsCache.get("bigads")).get(0)).getAvatar();
		}

		// If no URL was ever resolved, displayImage gets null and the loader shows the
		// showImageForEmptyUri placeholder set in imageOptions.
		ImageLoader.getInstance().displayImage(bigAdUrl, bigAdsImage, imageOptions);
		if (((List) splashScreen.adMap.get("smaads")).size() > 0) {
			if (((AdInfo) ((List) splashScreen.adMap.get("smaads")).get(0)).getId() != null
					&& !((AdInfo) ((List) splashScreen.adMap.get("smaads")).get(0))
							.getId().equals("")
					&& !((AdInfo) ((List) splashScreen.adMap.get("smaads")).get(0))
							.getId().equals("null"))
				smallAdUrl = ((AdInfo) ((List) splashScreen.adMap.get("smaads")).get(0))
						.getAvatar();
		} else if (adsCache.get("smaads") != null && ((List) adsCache.get("smaads")).size() > 0) {
			smallAdUrl = ((AdInfo) ((List) adsCache.get("smaads")).get(0)).getAvatar();
		}

		ImageLoader.getInstance().displayImage(smallAdUrl, smallAdsImage, imageOptions);

		if (((List) splashScreen.adMap.get("R1_1")).size() > 0) {
			if (((AdInfo) ((List) splashScreen.adMap.get("R1_1")).get(0)).getId() != null
					&& !((AdInfo) ((List) splashScreen.adMap.get("R1_1")).get(0))
							.getId().equals("")
					&& !((AdInfo) ((List) splashScreen.adMap.get("R1_1")).get(0))
							.getId().equals("null"))
				r11ImageUrl = ((AdInfo) ((List) splashScreen.adMap.get("R1_1"))
						.get(0)).getAvatar();
		} else if (adsCache.get("R1_1") != null && ((List) adsCache.get("R1_1")).size() > 0) {
			r11ImageUrl = ((AdInfo) ((List) adsCache.get("R1_1")).get(0)).getAvatar();
		}
		// Slots R1_1 to R1_3 fill weekendImage1 to weekendImage3.
		ImageLoader.getInstance().displayImage(r11ImageUrl, weekendImage1, imageOptions);

		if (((List) splashScreen.adMap.get("R1_2")).size() > 0) {
			if (((AdInfo) ((List) splashScreen.adMap.get("R1_2")).get(0)).getId() != null
					&& !((AdInfo) ((List) splashScreen.adMap.get("R1_2")).get(0))
							.getId().equals("")
					&& !((AdInfo) ((List) splashScreen.adMap.get("R1_2")).get(0))
							.getId().equals("null"))
				r12ImageUrl = ((AdInfo) ((List) splashScreen.adMap.get("R1_2"))
						.get(0)).getAvatar();
		} else if (adsCache.get("R1_2") != null && ((List) adsCache.get("R1_2")).size() > 0) {
			r12ImageUrl = ((AdInfo) ((List) adsCache.get("R1_2")).get(0)).getAvatar();
		}

		ImageLoader.getInstance().displayImage(r12ImageUrl, weekendImage2, imageOptions);

		if (((List) splashScreen.adMap.get("R1_3")).size() > 0) {
			if (((AdInfo) ((List) splashScreen.adMap.get("R1_3")).get(0)).getId() != null
					&& !((AdInfo) ((List) splashScreen.adMap.get("R1_3")).get(0))
							.getId().equals("")
					&& !((AdInfo) ((List) splashScreen.adMap.get("R1_3")).get(0))
							.getId().equals("null"))
				r13ImageUrl = ((AdInfo) ((List) splashScreen.adMap.get("R1_3"))
						.get(0)).getAvatar();
		} else if (adsCache.get("R1_3") != null && ((List) adsCache.get("R1_3")).size() > 0) {
			r13ImageUrl = ((AdInfo) ((List) adsCache.get("R1_3")).get(0)).getAvatar();
		}

		ImageLoader.getInstance().displayImage(r13ImageUrl, weekendImage3, imageOptions);

		if (((List) splashScreen.adMap.get("R2_1")).size() > 0) {
			if (((AdInfo) ((List) splashScreen.adMap.get("R2_1")).get(0)).getId() != null
					&& !((AdInfo) ((List) splashScreen.adMap.get("R2_1")).get(0))
							.getId().equals("")
					&& !((AdInfo) ((List) splashScreen.adMap.get("R2_1")).get(0))
							.getId().equals("null"))
				r21ImageUrl = ((AdInfo) ((List) splashScreen.adMap.get("R2_1"))
						.get(0)).getAvatar();
		} else if (adsCache.get("R2_1") != null && ((List) adsCache.get("R2_1")).size() > 0) {
			r21ImageUrl = ((AdInfo) ((List) adsCache.get("R2_1")).get(0)).getAvatar();
		}

		// Slots R2_1 and R2_2 fill lifeImage1 and lifeImage2.
		ImageLoader.getInstance().displayImage(r21ImageUrl, lifeImage1, imageOptions);

		if (((List) splashScreen.adMap.get("R2_2")).size() > 0) {
			if (((AdInfo) ((List) splashScreen.adMap.get("R2_2")).get(0)).getId() != null
					&& !((AdInfo) ((List) splashScreen.adMap.get("R2_2")).get(0))
							.getId().equals("")
					&& !((AdInfo) ((List) splashScreen.adMap.get("R2_2")).get(0))
							.getId().equals("null"))
				r22ImageUrl = ((AdInfo) ((List) splashScreen.adMap.get("R2_2"))
						.get(0)).getAvatar();
		} else if (adsCache.get("R2_2") != null && ((List) adsCache.get("R2_2")).size() > 0) {
			r22ImageUrl = ((AdInfo) ((List) adsCache.get("R2_2")).get(0)).getAvatar();
		}

		ImageLoader.getInstance().displayImage(r22ImageUrl, lifeImage2, imageOptions);

		if (((List) splashScreen.adMap.get("R3_1")).size() > 0) {
			if (((AdInfo) ((List) splashScreen.adMap.get("R3_1")).get(0)).getId() != null
					&& !((AdInfo) ((List) splashScreen.adMap.get("R3_1")).get(0))
							.getId().equals("")
					&& !((AdInfo) ((List) splashScreen.adMap.get("R3_1")).get(0))
							.getId().equals("null"))
				r31ImageUrl = ((AdInfo) ((List) splashScreen.adMap.get("R3_1"))
						.get(0)).getAvatar();
		} else if (adsCache.get("R3_1") != null && ((List) adsCache.get("R3_1")).size() > 0) {
			r31ImageUrl = ((AdInfo) ((List) adsCache.get("R3_1")).get(0)).getAvatar();
		}

		// Slots R3_1 to R3_3 fill lifeSwimmingImage1 to lifeSwimmingImage3.
		ImageLoader.getInstance().displayImage(r31ImageUrl, lifeSwimmingImage1, imageOptions);

		if (((List) splashScreen.adMap.get("R3_2")).size() > 0) {
			if (((AdInfo) ((List) splashScreen.adMap.get("R3_2")).get(0)).getId() != null
					&& !((AdInfo) ((List) splashScreen.adMap.get("R3_2")).get(0))
							.getId().equals("")
					&& !((AdInfo) ((List) splashScreen.adMap.get("R3_2")).get(0))
							.getId().equals("null"))
				r32ImageUrl = ((AdInfo) ((List) splashScreen.adMap.get("R3_2"))
						.get(0)).getAvatar();
		} else if (adsCache.get("R3_2") != null && ((List) adsCache.get("R3_2")).size() > 0) {
			r32ImageUrl = ((AdInfo) ((List) adsCache.get("R3_2")).get(0)).getAvatar();
		}

		ImageLoader.getInstance().displayImage(r32ImageUrl, lifeSwimmingImage2,
				imageOptions);

		if (((List) splashScreen.adMap.get("R3_3")).size() > 0) {
			if (((AdInfo) ((List) splashScreen.adMap.get("R3_3")).get(0)).getId() != null
					&& !((AdInfo) ((List) splashScreen.adMap.get("R3_3")).get(0))
							.getId().equals("")
					&& !((AdInfo) ((List) splashScreen.adMap.get("R3_3")).get(0))
							.getId().equals("null"))
				r33ImageUrl = ((AdInfo) ((List) splashScreen.adMap.get("R3_3"))
						.get(0)).getAvatar();
		} else if (adsCache.get("R3_3") != null && ((List) adsCache.get("R3_3")).size() > 0) {
			r33ImageUrl = ((AdInfo) ((List) adsCache.get("R3_3")).get(0)).getAvatar();
		}

		ImageLoader.getInstance().displayImage(r33ImageUrl, lifeSwimmingImage3,
				imageOptions);

		if (((List) splashScreen.adMap.get("R4_1")).size() > 0) {
			if (((AdInfo) ((List) splashScreen.adMap.get("R4_1")).get(0)).getId() != null
					&& !((AdInfo) ((List) splashScreen.adMap.get("R4_1")).get(0))
							.getId().equals("")
					&& !((AdInfo) ((List) splashScreen.adMap.get("R4_1")).get(0))
							.getId().equals("null"))
				r41ImageUrl = ((AdInfo) ((List) splashScreen.adMap.get("R4_1"))
						.get(0)).getAvatar();
		} else if (adsCache.get("R4_1") != null && ((List) adsCache.get("R4_1")).size() > 0) {
			r41ImageUrl = ((AdInfo) ((List) adsCache.get("R4_1")).get(0)).getAvatar();
		}

		// Slots R4_1 to R4_3 fill lifeSwimmingImage4 to lifeSwimmingImage6.
		ImageLoader.getInstance().displayImage(r41ImageUrl, lifeSwimmingImage4,
				imageOptions);

		if (((List) splashScreen.adMap.get("R4_2")).size() > 0) {
			if (((AdInfo) ((List) splashScreen.adMap.get("R4_2")).get(0)).getId() != null
					&& !((AdInfo) ((List) splashScreen.adMap.get("R4_2")).get(0))
							.getId().equals("")
					&& !((AdInfo) ((List) splashScreen.adMap.get("R4_2")).get(0))
							.getId().equals("null"))
				r42ImageUrl = ((AdInfo) ((List) splashScreen.adMap.get("R4_2"))
						.get(0)).getAvatar();
		} else if (adsCache.get("R4_2") != null && ((List) adsCache.get("R4_2")).size() > 0) {
			r42ImageUrl = ((AdInfo) ((List) adsCache.get("R4_2")).get(0)).getAvatar();
		}

		ImageLoader.getInstance().displayImage(r42ImageUrl, lifeSwimmingImage5,
				imageOptions);

		if (((List) splashScreen.adMap.get("R4_3")).size() > 0) {
			if (((AdInfo) ((List) splashScreen.adMap.get("R4_3")).get(0)).getId() != null
					&& !((AdInfo) ((List) splashScreen.adMap.get("R4_3")).get(0))
							.getId().equals("")
					&& !((AdInfo) ((List) splashScreen.adMap.get("R4_3")).get(0))
							.getId().equals("null"))
				r43ImageUrl = ((AdInfo) ((List) splashScreen.adMap.get("R4_3"))
						.get(0)).getAvatar();
		} else if (adsCache.get("R4_3") != null && ((List) adsCache.get("R4_3")).size() > 0) {
			r43ImageUrl = ((AdInfo) ((List) adsCache.get("R4_3")).get(0)).getAvatar();
		}

		ImageLoader.getInstance().displayImage(r43ImageUrl, lifeSwimmingImage6,
				imageOptions);

		// The field now refers to the same list object as splashScreen.pendingAds.
		splashImageUrls = splashScreen.pendingAds;
		// Index order maps to views: 0 to iconImage5, 1 to 3 to iconImage1 to iconImage3, 4 to
		// coachIcon and 5 to goingIcon.
		ImageLoader.getInstance().displayImage((String) splashImageUrls.get(0), iconImage5, imageOptions);
		ImageLoader.getInstance().displayImage((String) splashImageUrls.get(1), iconImage1, imageOptions);
		ImageLoader.getInstance().displayImage((String) splashImageUrls.get(2), iconImage2, imageOptions);
		ImageLoader.getInstance().displayImage((String) splashImageUrls.get(3), iconImage3, imageOptions);
		ImageLoader.getInstance().displayImage((String) splashImageUrls.get(4), coachIcon, imageOptions);
		ImageLoader.getInstance().displayImage((String) splashImageUrls.get(5), goingIcon, imageOptions);

		// The RB rule differs from the picture slots: a non-empty splash list is taken whole with
		// no id check, and the adsCache fallback is taken even when its list is empty. If neither
		// applies, listItems keeps its current list.
		if (((List) splashScreen.adMap.get("RB")).size() > 0) {
			// listItems now shares the list object held in splashScreen.adMap.
			listItems = (List) splashScreen.adMap.get("RB");
		} else if (adsCache.get("RB") != null) {
			listItems = (List) adsCache.get("RB");
		}
	}

	@Override
	protected void onDestroy() {
		// System.gc only asks the VM to collect and gives no guarantee of when.
		System.gc();
		// stop() acts on the ImageLoader singleton, so it stops pending loads for any screen that
		// uses ImageLoader.getInstance().
		this.imageLoader.stop();
		// recycle the slideshow images
		slideShowView.recycleImages();
		// The superclass is called last, after this activity's own cleanup.
		super.onDestroy();
	}

	// back key asks whether to exit
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back shows a confirmation dialog that cannot be dismissed by cancelling. The back key is
		// consumed here, and every other key is passed on to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// The positive button runs HomeExitDialogClickListener, and the null negative listener
			// just closes the dialog.
			new AlertDialog.Builder(this).setTitle("是否退出一起动？").setIcon(android.R.drawable.ic_dialog_info).setCancelable(false)
			.setPositiveButton("是",  new HomeExitDialogClickListener(this)).setNegativeButton("否", null).show();
			// Returning true marks the back key as handled, so the activity is not finished by the
			// default back behavior.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume()
	{
		// reload the user and device ids
		UserInfoHelper helper = new UserInfoHelper(getApplicationContext());
		// Only the ids are refreshed here; no data is reloaded, so the new values are used on the
		// next loadTrainingData call.
		this.userId = helper.getUserId();
		this.userToken = helper.getUserToken();

		this.deviceId = AppUtils.getDeviceId(this);
		
		super.onResume();

	}
	

}
