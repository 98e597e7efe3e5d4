/*
 * Shows one message from four string extras; the back button finishes the screen.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;

/**
 * 消息详情: one message's title, kind, date and text, as the message lists pass them.
 */
public class XinxiDetailActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xinxi_detail);
		// The kind extra "xileixing" is looked up through ClassifyActivity.nameOf with the
		// message_types array; the title, date and text are shown as passed.
		Intent intent = getIntent();
		((TextView) findViewById(R.id.xinxi_title)).setText(intent.getStringExtra("XinName"));
		((TextView) findViewById(R.id.xinxi_type)).setText(ClassifyActivity.nameOf(this, R.array.message_types, intent.getStringExtra("xileixing")));
		((TextView) findViewById(R.id.xinxi_date)).setText(intent.getStringExtra("xidata"));
		((TextView) findViewById(R.id.xinxi_content)).setText(intent.getStringExtra("messagecontent"));
		findViewById(R.id.backBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
