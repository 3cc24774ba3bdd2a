/* Stand-in for Umeng share (com.umeng.socialize, not served by any registry here): only the members this app calls. */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Entry point that share screens forward their activity results to. {@link ShareAction#share()}
 * never starts a platform's activity in this build, so no share ever waits for a result here.
 */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    /**
     * The context is ignored in this stub; Umeng's uses it to set up its single instance.
     */
    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Hands an activity result to the share that started the activity. As no share starts an
     * activity here, there is no pending share and the result is not one of ours: nothing to do.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
