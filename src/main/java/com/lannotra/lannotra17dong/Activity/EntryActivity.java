package com.lannotra.lannotra17dong.Activity;

import android.os.Bundle;

import com.lannotra.lannotra17dong.R;
import com.lannotra.lannotra17dong.toosl.BaseActivity;

/**
 * 报名成功: the sign-up is done; on to the vote page or to my orders.
 */
public class EntryActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.entry);
		// Back has its own listener and does not just close the screen. It is separate from the
		// vote button's VoteEntryListener2.
		findViewById(R.id.backBtn).setOnClickListener(new VoteEntryListener(this));
		findViewById(R.id.entry_vote).setOnClickListener(new VoteEntryListener2(this));
		findViewById(R.id.entry_orders).setOnClickListener(new MyOrderEntryListener(this));
	}
}
