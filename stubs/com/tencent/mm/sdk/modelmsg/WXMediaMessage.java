package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's shared message: a web page with title, text and thumbnail.
 */
public class WXMediaMessage {

    public String title;
    public String description;
    public byte[] thumbData;

    /**
     * The WeChat SDK keeps the object as mediaObject; this stub drops it.
     */
    public WXMediaMessage(WXWebpageObject mediaObject) {
    }
}
