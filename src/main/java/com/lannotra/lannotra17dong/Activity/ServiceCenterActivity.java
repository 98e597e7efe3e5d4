/*
 * Shows an empty window: onCreate only calls the superclass and sets no content view.
 */
package com.lannotra.lannotra17dong.Activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * 类说明：“服务中心”Activity
 */
public class ServiceCenterActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
}
