package com.tencent.mm.sdk.constants;

/**
 * Stand-in for the WeChat SDK's command types, which tell a sign-in reply from a pay reply.
 */
public final class ConstantsAPI {

    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_PAY_BY_WX = 5;
}
