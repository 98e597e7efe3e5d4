package com.sina.weibo.sdk.a;

import android.os.Bundle;

/**
 * Stand-in for the Weibo SDK's sign-in callback, under the name its callers use.
 */
public interface c {

    /** The sign-in completed with these values. */
    void a(Bundle values);

    /** The sign-in was cancelled. */
    void a();

    /** The sign-in failed. */
    void a(com.sina.weibo.sdk.c.c e);
}
