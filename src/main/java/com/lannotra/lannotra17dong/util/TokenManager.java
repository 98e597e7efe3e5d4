package com.lannotra.lannotra17dong.util;

import android.content.Context;

/**
 * Gives the stored login token, the value UserInfoHelper.getUserToken reads.
 */
public class TokenManager {
	private final Context context;

	public TokenManager(Context context) {
		this.context = context;
	}

	public String getToken() {
		return new UserInfoHelper(context).getUserToken();
	}
}
