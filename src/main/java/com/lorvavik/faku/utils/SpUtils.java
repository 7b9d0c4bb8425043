/*
 * Static reads and writes on one private preferences file, opened from the application context on
 * each call. Reads return a fixed default when the key is absent. Every write goes through apply,
 * so the call does not wait for the disk.
 */
package com.lorvavik.faku.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvavik.faku.base.BaseApplication;

import java.util.Set;

/**
 * The app's one preferences file: the account session and the profile read back from it.
 */
public class SpUtils {

    private static final String FILE_NAME = "court_preferences";

    /**
     * Android caches SharedPreferences per file name, so reopening on each call is cheap and every
     * call sees the same object.
     */
    private static SharedPreferences preferences() {
        return BaseApplication.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * An absent key reads as "".
     */
    public static String getString2(String key) {
        return preferences().getString(key, "");
    }

    public static boolean getBoolean2(String key) {
        return preferences().getBoolean(key, false);
    }

    public static boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    /**
     * Null, not an empty set, when absent; the platform requires that the returned set not be
     * modified.
     */
    public static Set<String> getStringSet2(String key) {
        return preferences().getStringSet(key, null);
    }

    public static void putString2(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static void putBoolean2(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void putStringSet2(String key, Set<String> value) {
        preferences().edit().putStringSet(key, value).apply();
    }

    public static void remove2(String key) {
        preferences().edit().remove(key).apply();
    }
}
