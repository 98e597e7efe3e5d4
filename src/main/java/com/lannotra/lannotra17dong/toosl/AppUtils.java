package com.lannotra.lannotra17dong.toosl;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.lannotra.lannotra17dong.HashUtil;

/**
 * The signed-in user's stored values (preferences "userInfo", written at login) and the app's
 * version.
 */
public class AppUtils {

	/**
	 * The saved password digest that the screens send with the user id to prove the login ("" when
	 * no one is logged in).
	 */
	public static String getDeviceId(Context context) {
		return userInfo(context).getString("user_password", "");
	}

	/**
	 * The logged-in user's id, which the order requests send as "UID" ("" when no one is logged in).
	 */
	public static String getToken(Context context) {
		return userInfo(context).getString("UID", "");
	}

	public static String getAppVersion(Context context) {
		try {
			// The versionName set for the build.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An empty string when the package cannot be found.
			return "";
		}
	}

	/**
	 * The MD5 digest (upper-case hex) of the key followed by the text.
	 */
	public static String encrypt(String key, String text) {
		// The key comes first; swapping the two gives a different digest.
		return HashUtil.hashText(key + text, "MD5");
	}

	private static SharedPreferences userInfo(Context context) {
		// MODE_PRIVATE keeps the file to this app.
		return context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	}
}
