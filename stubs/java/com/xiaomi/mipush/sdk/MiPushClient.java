/* Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk, not served by any registry here): only the members this app calls. */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

/** The MiPush client. There is no push service here: a registration is recorded and logged only. */
public class MiPushClient {

    private static final String TAG = "MiPushClient";

    private static String registeredAppId;
    private static String registeredAppKey;
    private static String registeredPackage;

    private MiPushClient() {
    }

    /**
     * Unlike MiPush, nothing is sent, so no registration result ever reaches the app's
     * PushMessageReceiver.
     */
    public static synchronized void registerPush(Context context, String appId, String appKey) {
        registeredAppId = appId;
        registeredAppKey = appKey;
        registeredPackage = context.getPackageName();
        Log.i(TAG, "registerPush(" + appId + ") for " + registeredPackage + ": no push service in this build");
    }
}
