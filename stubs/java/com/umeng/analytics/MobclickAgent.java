/*
 * Stand-in for Umeng analytics' MobclickAgent (com.umeng.umsdk:common is served, but its classes fail
 * the JVM's bytecode verifier under Robolectric): only the members this app calls. There is no
 * analytics service here, so it only keeps the pages that are open and the resumed context.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    private static final List<String> openPages = new ArrayList<>();
    private static Context resumed;

    public static synchronized void onPageStart(String page) {
        openPages.add(page);
    }

    public static synchronized void onPageEnd(String page) {
        openPages.remove(page);
    }

    public static synchronized void onResume(Context context) {
        resumed = context;
    }

    public static synchronized void onPause(Context context) {
        if (resumed == context) {
            resumed = null;
        }
    }
}
