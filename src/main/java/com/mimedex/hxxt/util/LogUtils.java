package com.mimedex.hxxt.util;

import android.util.Log;

import com.mimedex.hxxt.AppConfig;

/**
 * Writes to the Android log under the app's tag {@link AppConfig#APP_TAG}; the two-argument forms
 * take their own tag. Every name goes through {@link #println}.
 */
public class LogUtils {

    /** Writes msg at priority under tag; a null msg is written as "null". */
    private static void println(int priority, String tag, String msg) {
        Log.println(priority, tag == null ? AppConfig.APP_TAG : tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        println(Log.DEBUG, AppConfig.APP_TAG, msg);
    }

    public static void log(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void debug(String msg) {
        println(Log.DEBUG, AppConfig.APP_TAG, msg);
    }

    public static void debug(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void d(String msg) {
        println(Log.DEBUG, AppConfig.APP_TAG, msg);
    }

    public static void d(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void logDebug(String msg) {
        println(Log.DEBUG, AppConfig.APP_TAG, msg);
    }

    public static void logDebug(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void print(String msg) {
        println(Log.DEBUG, AppConfig.APP_TAG, msg);
    }

    public static void print(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void printTagged(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void logMessage(String msg) {
        println(Log.DEBUG, AppConfig.APP_TAG, msg);
    }

    public static void info(String msg) {
        println(Log.INFO, AppConfig.APP_TAG, msg);
    }

    public static void info(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void warn(String msg) {
        println(Log.WARN, AppConfig.APP_TAG, msg);
    }

    public static void error(String msg) {
        println(Log.ERROR, AppConfig.APP_TAG, msg);
    }

    public static void e(String msg) {
        println(Log.ERROR, AppConfig.APP_TAG, msg);
    }

    public static void logError(String msg) {
        println(Log.ERROR, AppConfig.APP_TAG, msg);
    }
}
