/*
 * Removes every key of the "userInfo" file in one synchronous commit and touches nothing else,
 * such as the int settings.
 */
package com.lannotra.lannotra17dong.util;

import android.content.Context;

/**
 * Ends the session: clears the "userInfo" preferences, so every UserInfoHelper getter gives "".
 */
public class SessionUtil {

	public static void clearSession(Context context) {
		context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().clear().commit();
	}
}
