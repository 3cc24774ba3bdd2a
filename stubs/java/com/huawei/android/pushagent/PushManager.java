/* Stand-in for Huawei push agent 2.x (com.huawei.android.pushagent, not served by any registry here): only the members this app calls. */
package com.huawei.android.pushagent;

import android.content.Context;
import android.util.Log;

/** The Huawei push client. There is no push service here: a token request is recorded and logged only. */
public class PushManager {

    private static final String TAG = "HuaweiPushManager";

    private static String requestingPackage;

    private PushManager() {
    }

    /**
     * Huawei's agent later delivers the token to the app's push receiver.
     */
    public static synchronized void requestToken(Context context) {
        requestingPackage = context.getPackageName();
        Log.i(TAG, "requestToken for " + requestingPackage + ": no push service in this build, no token will come");
    }
}
