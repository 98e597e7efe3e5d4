package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * Stand-in for the WeChat SDK's factory (sign-in, share and pay through the WeChat app). The API it
 * makes answers as a phone without WeChat: the app is not installed and no request reaches it. A
 * reply comes only in an intent that the host or a test gives to a WeChat entry screen (see
 * IWXAPI.handleIntent).
 */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new NoWeChatApi();
    }

    private static class NoWeChatApi implements IWXAPI {

        public boolean registerApp(String appId) {
            return false;
        }

        public boolean isWXAppInstalled() {
            return false;
        }

        public boolean sendReq(BaseReq req) {
            return false;
        }

        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || !extras.containsKey(EXTRA_RESP_TYPE)) {
                return false;
            }
            int type = extras.getInt(EXTRA_RESP_TYPE);
            BaseResp resp;
            // A pay reply comes as a plain BaseResp here; the WeChat SDK gives a PayResp.
            if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                resp = new SendAuth.Resp();
            } else {
                resp = new BaseResp(type);
            }
            resp.errCode = extras.getInt(EXTRA_RESP_ERR_CODE);
            handler.onResp(resp);
            return true;
        }
    }
}
