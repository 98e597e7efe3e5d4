package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's reply: the command it answers and its error code (0 is success).
 */
public class BaseResp {

    public static class ErrCode {
        public static final int ERR_OK = 0;
    }

    public int errCode;

    private final int type;

    public BaseResp(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
