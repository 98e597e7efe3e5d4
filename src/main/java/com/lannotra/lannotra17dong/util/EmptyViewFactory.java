package com.lannotra.lannotra17dong.util;

import android.content.Context;
import android.view.View;

/**
 * The message row of ListViewUtils, under the name the coupon list uses.
 */
public class EmptyViewFactory {

	/**
	 * Gives the same row as ListViewUtils.createEmptyView; change its look there.
	 */
	public static View createEmptyView(String message, Context context) {
		return ListViewUtils.createEmptyView(message, context);
	}
}
