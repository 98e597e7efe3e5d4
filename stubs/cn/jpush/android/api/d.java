package cn.jpush.android.api;

/**
 * Stand-in for the push SDK's broadcast names, under the name its caller (MyReceiver) uses: the
 * actions of the push service's broadcasts and the extras they carry. The values are this
 * stand-in's own; here the host (the start) or a test sends these broadcasts.
 */
public class d {
    /** Registered with the push service; the registration id comes as {@link #m}. */
    public static final String b = "push.REGISTERED";
    public static final String m = "push.REGISTRATION_ID";
    /** A message for the app. */
    public static final String f = "push.MESSAGE";
    /** A notification shown; its id comes as {@link #y}. */
    public static final String g = "push.NOTIFICATION";
    public static final String y = "push.NOTIFICATION_ID";
    /** A notification the user opened. */
    public static final String h_2 = "push.NOTIFICATION_OPENED";
    /** A broadcast that MyReceiver takes and does nothing with. */
    public static final String F = "push.OTHER";
    /** The connection to the push service changed; whether it is up comes as {@link #l_2}. */
    public static final String a = "push.CONNECTION";
    public static final String l_2 = "push.CONNECTED";
}
