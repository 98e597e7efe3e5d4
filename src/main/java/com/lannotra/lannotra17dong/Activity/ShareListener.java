/*
 * Shares the current weekend product page through LannotraApplication.shareWebpage, using the
 * favicon drawable as the thumbnail along with the activity's share title and description.
 */
package com.lannotra.lannotra17dong.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.lannotra.lannotra17dong.LannotraApplication;
import com.lannotra.lannotra17dong.R;

class ShareListener implements View.OnClickListener {
	final WeekendAvtivity activity;

	ShareListener(WeekendAvtivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),R.drawable.favicon);
		// The page address ends with the static WeekendAvtivity.productId; the final argument
		// false is the only difference from ShareWithIconListener.
		LannotraApplication.shareWebpage("http://www.shop.example/product/"
				+ WeekendAvtivity.productId, activity.shareTitle, activity.shareDescription, bitmap, false);
	}
}
