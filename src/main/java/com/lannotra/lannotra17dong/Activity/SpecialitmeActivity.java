/*
 * Shows one article from four intent extras in four text views and wires the back button; nothing
 * is loaded from the network.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;

/**
 * One topic article: its title, publisher, time and text.
 */
public class SpecialitmeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.specialitme);
		// A missing extra gives null, which TextView.setText shows as empty text.
		Intent intent = getIntent();
		((TextView) findViewById(R.id.article_title)).setText(intent.getStringExtra("articles_title"));
		((TextView) findViewById(R.id.article_publisher)).setText(intent.getStringExtra("articles_publisher"));
		((TextView) findViewById(R.id.article_time)).setText(intent.getStringExtra("articles_publishtime"));
		((TextView) findViewById(R.id.article_content)).setText(intent.getStringExtra("articles_content"));
		// Back goes through SpecialitmeBackClickListener, built with this activity.
		findViewById(R.id.backBtn).setOnClickListener(new SpecialitmeBackClickListener(this));
	}
}
