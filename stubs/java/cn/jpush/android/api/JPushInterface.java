/* Stand-in for JPush (cn.jpush.android, not served by any registry here): only the members this app calls. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * The push client. There is no push service in this build: nothing registers and no message
 * arrives. What is kept is the user's choice to stop or resume push, which survives restarts as
 * it would with the real client. The action and extra names are those JPush broadcasts use, so
 * the app's receiver matches a broadcast made with them.
 */
public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "cn.jpush.android.push_state";
    private static final String KEY_STOPPED = "push_stopped";

    private static volatile boolean debugMode;

    private JPushInterface() {
    }

    /** When on, each call is written to the log. */
    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    /** Starts the client. With no push service here, it only logs (in debug mode) the stop state. */
    public static void init(Context context) {
        if (debugMode) {
            // Unlike the real JPush client, whose init connects to the push service and registers
            // the device, this init only logs, and only in debug mode.
            Log.d(TAG, "init: no push service in this build; push stopped=" + isPushStopped(context));
        }
    }

    public static void stopPush(Context context) {
        // Only a stored flag changes here, whereas the real stopPush also stops the push service
        // so that nothing more arrives until resumePush.
        setStopped(context, true);
    }

    public static void resumePush(Context context) {
        setStopped(context, false);
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    private static void setStopped(Context context, boolean stopped) {
        prefs(context).edit().putBoolean(KEY_STOPPED, stopped).apply();
        if (debugMode) {
            Log.d(TAG, stopped ? "push stopped" : "push resumed");
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
