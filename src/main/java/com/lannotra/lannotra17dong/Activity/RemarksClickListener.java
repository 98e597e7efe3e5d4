/*
 * Opens RemarksAvtivity on top of OrderActivity with no extras and without asking for a result;
 * OrderActivity stays open beneath it.
 */
package com.lannotra.lannotra17dong.Activity;

import android.content.Intent;
import android.view.View;

	class RemarksClickListener implements View.OnClickListener
	{
		final OrderActivity activity;

		RemarksClickListener(
				OrderActivity activity)
		{
			this.activity = activity;
		}

		public void onClick(View v)
		{
			// 打开备注页面
			Intent intent = new Intent(activity,
					RemarksAvtivity.class);
			activity.startActivity(intent);
		}
	}
