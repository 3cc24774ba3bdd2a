/*
 * Reads the density factors from the context's display metrics on every call, so results follow
 * the current configuration.
 */
package com.mimedex.hxxt.util;

import android.content.Context;

/**
 * Converts density-independent and scaled sizes to whole pixels, rounded to the nearest pixel.
 */
public class DensityUtils {

    /** dp in pixels at the display density of context. */
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds: at density 1.5, 9 dp is 13.5, plus 0.5 is 14.0, cast
        // to 14.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** sp in pixels at the display's scaled (font) density of context. */
    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
