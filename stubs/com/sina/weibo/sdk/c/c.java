package com.sina.weibo.sdk.c;

/**
 * Stand-in for the Weibo SDK's exception, under the name its callers use.
 */
public class c extends RuntimeException {
}
