/*
 * Finds the detail views, including a BannerView declared in the layout, and starts
 * ActivityDetailTask with the server address and the id, giving it this activity after all its
 * views are set. BannerView lays the pictures out in one row of equal shares.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannotra.lannotra17dong.MainActivity;
import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.lannotra.lannotra17dong.toosl.ProgressWheel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情: the activity whose id the starter puts as "activity_id", loaded by ActivityDetailTask.
 */
public class ExerciseDeatilActivity extends BaseActivity {

	/** The activity's pictures side by side. */
	public static class BannerView extends LinearLayout {
		/**
		 * The two-argument constructor is the one a layout file uses to inflate this view.
		 */
		public BannerView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public void setImageUrls(List urls) {
			// Clears old pictures, so a second call replaces the row rather than adding to it.
			removeAllViews();
			for (Object url : urls) {
				ImageView image = new ImageView(getContext());
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Width 0 with weight 1 splits the row evenly: three URLs give each picture a
				// third.
				addView(image, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
				// Each element must be a String, or the cast throws.
				ImageLoader.getInstance().displayImage((String) url, image);
			}
		}
	}

	Context context;
	BannerView bannerView;
	List<String> imageUrls = new ArrayList<String>();
	TextView nameText, dateText, priceText, explainText;
	WebView detailWebView;
	RelativeLayout loadingLayout;
	ProgressWheel loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exercise_detail);
		context = this;
		bannerView = (BannerView) findViewById(R.id.exercise_banner);
		nameText = (TextView) findViewById(R.id.exercise_name);
		dateText = (TextView) findViewById(R.id.exercise_date);
		priceText = (TextView) findViewById(R.id.exercise_price);
		explainText = (TextView) findViewById(R.id.exercise_explain);
		detailWebView = (WebView) findViewById(R.id.exercise_webview);
		loadingLayout = (RelativeLayout) findViewById(R.id.loadingProgress);
		loadingView = (ProgressWheel) findViewById(R.id.loadingSpinner);
		((Button) findViewById(R.id.backBtn)).setOnClickListener(new BackPressListener(this));
		// Arguments: server address (stored or default), then the activity_id extra.
		new ActivityDetailTask(this, context, true).execute(new String[] {
				MainActivity.getPreference(context, "ServerAddress", getString(R.string.defaultServerAddress)),
				getIntent().getStringExtra("activity_id") });
	}
}
