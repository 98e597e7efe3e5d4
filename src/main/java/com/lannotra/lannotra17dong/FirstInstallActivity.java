package com.lannotra.lannotra17dong;

import android.os.Bundle;

import com.lannotra.lannotra17dong.toosl.BaseActivity;

/**
 * The guide shown on the app's first run; its start button leaves it for the main screen.
 */
public class FirstInstallActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_install);
		// Only the start button needs a listener here.
		findViewById(R.id.first_install_start).setOnClickListener(new StartMainClickListener(this));
	}
}
