package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the JPush client SDK (the push service), which is not served as a jar. It keeps the
 * calls the app makes; the broadcast names its receiver reads are in {@link d}. It opens no
 * connection and receives no pushes: the app's receiver gets what the host or a test broadcasts.
 */
public class JPushInterface {

    /** Starts the push service; here there is no service to start. */
    public static void init(Context context) {
    }

    /** Reports a screen shown, for the push statistics; there are none here. */
    public static void onResume(Activity activity) {
    }

    /** Reports a screen left, for the push statistics; there are none here. */
    public static void onPause(Activity activity) {
    }
}
