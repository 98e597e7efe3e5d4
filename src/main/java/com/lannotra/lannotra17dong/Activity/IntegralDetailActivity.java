/*
 * Runs only the base Activity setup; it sets no content view and adds no behavior.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * 积分兑换项目详情
 * */
public class IntegralDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
