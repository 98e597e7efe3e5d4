package com.lannotra.lannotra17dong.util;

import android.content.Context;

import com.lannotra.lannotra17dong.toosl.AppUtils;

/**
 * Gives the stored login token, the value AppUtils.getToken reads.
 */
public class TokenManager {
	private final Context context;

	public TokenManager(Context context) {
		this.context = context;
	}

	/**
	 * Holds no copy of the token; every call goes through AppUtils.getToken again.
	 */
	public String getToken() {
		return AppUtils.getToken(context);
	}
}
