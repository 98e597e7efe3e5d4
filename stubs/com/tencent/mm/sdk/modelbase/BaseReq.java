package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's request base class.
 */
public abstract class BaseReq {

    public String transaction;
}
