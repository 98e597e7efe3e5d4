/*
 * Receives WeChat SDK callbacks and, after a successful login authorization, starts the token
 * chain by running AccessTokenTask with the returned code. Its handler and context fields are
 * shared with the tasks and WxAuthHandler, which call back into refreshToken and fetchUserInfo.
 */
package com.lannotra.lannotra17dong.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.lannotra.lannotra17dong.LannotraApplication;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	Context context;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new WxAuthHandler(this);
		
	final void refreshToken(String refreshToken) {
		new RefreshTokenTask(this).execute(refreshToken);
	}
	
	final void fetchUserInfo(String access_token, String openid) {
		new UserInfoTask(this).execute(access_token, openid);
	}
	
	private void fetchAccessToken(String code) {
		new AccessTokenTask(this).execute(code);
			
	}

	@SuppressLint("NewApi") @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		LannotraApplication.getWxApi().handleIntent(getIntent(), this);		
		
		context = this;
		
		// The activity closes right after passing the intent to the SDK, yet the tasks keep
		// references to it and still post to its handler.
		finish();
	}

	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) {

	}

	// 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// Only authorization responses carry a code; other successful responses are ignored.
			if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
				SendAuth.Resp sendResp = (SendAuth.Resp) resp;
				if (sendResp.errCode == 0) {
					String code = sendResp.code;
					fetchAccessToken(code);
				}
			}
			break;
		default:
			break;
		}
	}
}
