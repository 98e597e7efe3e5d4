/*
 * Pages through the image URLs of the "imagesRes" extra with a ViewPager whose adapter builds a
 * fresh ImageView for each page and lets ImageLoader fill it. The caption comes from "mark" and
 * the start page from "Indexes".
 */
package com.lannotra.lannotra17dong.Activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The image viewer: swipes through the pictures of "imagesRes", opening at "Indexes", under the
 * caption "mark".
 */
public class TwoActivity2 extends BaseActivity {
	ArrayList<String> images;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.two_activity);
		images = getIntent().getStringArrayListExtra("imagesRes");
		((TextView) findViewById(R.id.two_mark)).setText(getIntent().getStringExtra("mark"));
		ViewPager pager = (ViewPager) findViewById(R.id.two_pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return images.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key object is the ImageView that instantiateItem returns, so an
				// identity check matches a page to its view.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(TwoActivity2.this);
				ImageLoader.getInstance().displayImage(images.get(position), image);
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Pages the pager drops are removed from the container; revisiting one builds and
				// loads a new view.
				container.removeView((View) object);
			}
		});
		// "Indexes" arrives as a string, so it must hold a decimal integer; a null or non-numeric
		// extra makes parseInt throw.
		pager.setCurrentItem(Integer.parseInt(getIntent().getStringExtra("Indexes")));
	}
}
