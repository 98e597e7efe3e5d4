package com.lannotra.lannotra17dong.util;

import android.content.Context;

/**
 * The login state under the name the product detail buttons use; it reads what UserInfoHelper
 * reads.
 */
public class UserPreferences extends UserInfoHelper {

	/**
	 * Adds nothing: the same file, the same keys and the same "" defaults as UserInfoHelper.
	 */
	public UserPreferences(Context context) {
		super(context);
	}
}
