package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat SDK's API (see WXAPIFactory). handleIntent reads a reply from the intent's
 * extras: its command type (ConstantsAPI) and its error code.
 */
public interface IWXAPI {

    /**
     * Keys of this stub only; the WeChat SDK's IWXAPI has none.
     */
    String EXTRA_RESP_TYPE = "wxapi_resp_type";
    String EXTRA_RESP_ERR_CODE = "wxapi_resp_err_code";

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    /** Hands the reply the intent carries to the handler; false when it carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
