package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat SDK's share request.
 */
public final class SendMessageToWX {

    public static class Req extends BaseReq {
        /** A chat session. */
        public static final int WXSceneSession = 0;
        /** The sender's timeline. */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
