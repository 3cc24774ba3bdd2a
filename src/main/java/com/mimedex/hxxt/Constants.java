/*
 * Plain mutable static booleans with no synchronisation; each starts false and keeps its value
 * until some code sets it again.
 */
package com.mimedex.hxxt;

/**
 * App-wide flags shared by the Alipay account list and the withdraw screen. The account list sets
 * them when the user picks, adds, edits or deletes an account; ApplyCashActivity reloads its
 * account while FLAG_3 is set.
 */
public class Constants {
    public static boolean FLAG_1 = false;
    public static boolean FLAG_2 = false;
    public static boolean FLAG_3 = false;
}
