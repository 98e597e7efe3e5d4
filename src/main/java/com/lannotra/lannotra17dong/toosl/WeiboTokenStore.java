package com.lannotra.lannotra17dong.toosl;

import android.content.Context;

/**
 * Keeps a Weibo sign-in in the preferences "com_weibo_sdk_android": of the access token, the phone
 * number it carries (the only value it gives out).
 */
public class WeiboTokenStore {

	public static void saveToken(Context context, com.sina.weibo.sdk.a.b token) {
		// commit writes before it returns.
		context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_PRIVATE).edit()
				.putString("phone_num", token.f()).commit();
	}
}
