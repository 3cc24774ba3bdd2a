package com.mimedex.hxxt.util;

import java.util.Locale;

/**
 * Times for recordings and file names.
 */
public class TimeUtils {

    /**
     * A duration in milliseconds as minutes and seconds, "mm:ss"; e.g. 65000 gives "01:05".
     * Negative durations count as 0.
     */
    public static String formatTime(long durationMs) {
        long seconds = Math.max(durationMs, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The current time in milliseconds, used to name new files. */
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }
}
