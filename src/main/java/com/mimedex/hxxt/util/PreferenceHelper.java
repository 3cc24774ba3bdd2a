/*
 * Process-wide wrapper over a single SharedPreferences file, reached through a singleton whose
 * context, preferences and instance are held in static fields. init must run before any getter or
 * setter, because preferences stays null until getInstance opens the file; init opens it under the
 * package name. Every setter creates its own editor and calls commit, so each write is stored
 * separately. On top of the typed getters and setters, the class keeps a set of lock-screen keys
 * and a per-user boolean variant whose key carries the current user id.
 */
package com.mimedex.hxxt.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.mimedex.hxxt.AppConfig;

import java.util.Set;

public class PreferenceHelper {
    static Context context;
    static SharedPreferences preferences;
    static String packageName;
    static PreferenceHelper instance;

    private PreferenceHelper() {
    }

    /**
     * Stores the context even when the instance already exists, but the preferences file is chosen
     * only on the first call.
     */
    public static PreferenceHelper init(Context context) {
        PreferenceHelper.context = context;
        packageName = PreferenceHelper.context.getPackageName();
        getInstance(context, packageName);
        return instance;
    }

    /**
     * Only the first call creates the instance and opens the file named by name. Later calls
     * return the same instance and ignore both arguments, so whichever of init and getInstance
     * runs first fixes the file.
     */
    public static PreferenceHelper getInstance(Context context, String name) {
        if (null == instance) {
            instance = new PreferenceHelper();
            PreferenceHelper.context = context;
            preferences = PreferenceHelper.context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return instance;
    }

    // 保存int类型键值
    public void setInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        // commit writes synchronously, so the calling thread waits for storage here and in each of
        // the other setters.
        editor.commit();
    }

    // 获取int类型键值，不存在返回0
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    // 获取int类型键值，不存在返回输入的defaultValue
    public int getIntOrDefault(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }


    // 保存String类型键值
    public void setString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    // 获取String类型键值，不存在返回空""
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    // 获取String类型键值，不存在返回输入的defaultValue
    public String getStringOrDefault(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    // 保存Boolean类型键值
    public void setBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    // 获取Boolean类型键值，不存在返回false
    public Boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }


    /**
     * The stored key is key followed by the current user id from AppConfig, so each user gets a
     * separate flag under the same logical key. getUserBoolean must build the key the same way.
     */
    public void setUserBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key + AppConfig.getUserId(context), value);
        editor.commit();
    }

    public Boolean getUserBoolean(String key) {
        String k = key + AppConfig.getUserId(context);
        return preferences.getBoolean(k, false);
    }


    // 获取Boolean类型键值，不存在返回输入的defaultValue
    public Boolean getBooleanOrDefault(String key, Boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    // 设置long类型键值
    public void setLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    // 获取long类型键值，不存在返回0
    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    // 获取long类型键值，不存在返回输入的defaultValue
    public long getLongOrDefault(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    // 设置Float类型键值
    public void setFloat(String key, float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    // 获取float类型键值，不存在返回0.0f
    public float getFloat(String key) {
        return preferences.getFloat(key, 0);
    }

    // 获取float类型键值，不存在返回输入的defaultValue
    public float getFloatOrDefault(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    // 设置StringSet类型键值
    @SuppressLint("NewApi")
    public void setStringSet(String key, Set<String> value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putStringSet(key, value);
        editor.commit();
    }

    // 获取StringSet类型键值，不存在返回null
    @SuppressLint("NewApi")
    public Set<String> getStringSet(String key) {
        return preferences.getStringSet(key, null);
    }

    // 获取StringSet类型键值，不存在返回输入的defaultValue
    @SuppressLint("NewApi")
    public Set<String> getStringSetOrDefault(String key, Set<String> defaultValue) {
        return preferences.getStringSet(key, defaultValue);
    }

    /**
     * Removes every key in the file, including the lock settings below, in one commit.
     */
    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Lock settings live under fixed keys: finger, use_finger, lock, lockNum and firstInLock. The
     * setters and resetLock below write the same literals, so renaming a key means changing it in
     * all of them.
     */
    public boolean isFingerEnabled() {
        return preferences.getBoolean("finger", false);
    }

    public boolean isUseFinger() {
        return preferences.getBoolean("use_finger", false);
    }

    public boolean isLockEnabled() {
        return preferences.getBoolean("lock", false);
    }

    /**
     * 设置用户是否使用指纹解锁
     */
    public void setUseFinger(boolean useFinger) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("use_finger", useFinger);
        editor.commit();
    }

    public void setFirstInLock(boolean isFirstInLock) {
        setBoolean("firstInLock", isFirstInLock);
    }

    public boolean isFirstInLock() {
        // Defaults to true, so a user who has never set the flag counts as entering the lock
        // screen for the first time.
        return getBooleanOrDefault("firstInLock", true);
    }

    public void setFingerEnabled(boolean isEnable) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("finger", isEnable);
        editor.commit();
    }

    public String getLockNum() {
        return preferences.getString("lockNum", "");
    }

    public void setLockEnabled(boolean isEnable) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("lock", isEnable);
        editor.commit();
    }

    public void setLockNum(String lockNum) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("lockNum", lockNum);
        editor.commit();
    }

    /**
     * Returns all five lock keys to their unset state in one commit. firstInLock goes back to
     * true, matching the default that isFirstInLock reads.
     */
    public void resetLock() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("lockNum", "");
        editor.putBoolean("finger", false);
        editor.putBoolean("lock", false);
        editor.putBoolean("firstInLock", true);
        editor.putBoolean("use_finger", false);
        editor.commit();
    }
}
