package com.mimedex.hxxt.util;

import com.mimedex.hxxt.AppApplication;

/**
 * Network state for code that holds no context; the behaviour lives in {@link DialogUtils}.
 */
public class NetworkUtils {

    /** True when the device has a connected network. */
    public static boolean isNetworkAvailable() {
        return DialogUtils.isNetworkAvailable(AppApplication.getInstance());
    }
}
