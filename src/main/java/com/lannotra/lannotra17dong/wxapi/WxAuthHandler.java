/*
 * Drives the login steps on the main thread by reacting to the messages the three tasks post, each
 * carrying a parsed JSON reply. A token reply (1001 or 1003) saves the refresh token and requests
 * the profile; a profile reply (1002) either opens the registration screen or, when it has an
 * error field, triggers a refresh with the saved token, which loops back to 1003.
 */
package com.lannotra.lannotra17dong.wxapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lannotra.lannotra17dong.Activity.ZhuceActivity;
import com.lannotra.lannotra17dong.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

class WxAuthHandler extends Handler {
	final WXEntryActivity activity;
	
	WxAuthHandler(WXEntryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		// Every sender puts a JSONObject in obj, so the cast holds for all three handled codes.
		JSONObject rlt = (JSONObject)msg.obj;
		switch (msg.what) {
		// access token obtained from the auth code
		case 1001:
			try {
				// Replies containing errcode are dropped; a success missing any of the three keys
				// throws and is caught, so nothing is saved.
				if (!rlt.has("errcode")) {
					String access_token = rlt.getString("access_token");
					String openid = rlt.getString("openid");
					String refresh_token = rlt.getString("refresh_token");
					MainActivity.putPreference(activity.context,
							"lannotra17dong_refresh_token", refresh_token);
					activity.fetchUserInfo(access_token, openid);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// access token obtained from the refresh token
		case 1003:
			try {
				if (!rlt.has("errcode")) {
					String access_token = rlt.getString("access_token");
					String openid = rlt.getString("openid");
					String refresh_token = rlt.getString("refresh_token");
					MainActivity.putPreference(activity.context,
							"lannotra17dong_refresh_token", refresh_token);
					activity.fetchUserInfo(access_token, openid);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// user info; on error retry with the stored refresh token
		case 1002:
			if (rlt.has("errcode")) {
				activity.refreshToken(MainActivity.getPreference(activity.context, "lannotra17dong_refresh_token", ""));
			} else {
				Intent intent = new Intent(activity.context,
						ZhuceActivity.class);
				intent.putExtra("WechatUserInfo", rlt.toString());
				activity.startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
}
