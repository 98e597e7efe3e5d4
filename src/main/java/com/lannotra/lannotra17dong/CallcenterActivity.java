/*
 * Wires three click listeners, for back, the website and the common-questions entry, each given
 * this activity.
 */
package com.lannotra.lannotra17dong;

import android.content.Context;
import android.os.Bundle;

import com.lannotra.lannotra17dong.toosl.BaseActivity;

/**
 * 客服中心: the website and the common questions.
 */
public class CallcenterActivity extends BaseActivity {
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.callcenter);
		context = this;
		findViewById(R.id.backBtn).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.website).setOnClickListener(new WebsiteClickListener(this));
		findViewById(R.id.changjianwti).setOnClickListener(new SpecialTopicClickListener(this));
	}
}
