/*
 * Static helpers that read and write string, int and boolean values in the app's default
 * SharedPreferences. Each getter has an overload that takes a caller-supplied default.
 */
package com.sylarix.androidframe.framework.model.sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 默认 SharedPreferences 的读写
 */
public class PreferencesUtils {

    private static SharedPreferences sp(Context context) {
        // Goes through the application context so callers may pass any Context, such as an
        // Activity; every call looks the preferences up again.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static void putStringPreferences(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // failed write is not reported.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getStringValue(Context context, String key) {
        // A missing key gives an empty string; the int and boolean getters default to 0 and false.
        return getStringValue(context, key, "");
    }

    public static String getStringValue(Context context, String key, String defValue) {
        // Reading a key that was stored under another type throws ClassCastException.
        return sp(context).getString(key, defValue);
    }

    public static void putIntPreferences(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getIntPreferences(Context context, String key) {
        return getIntPreferences(context, key, 0);
    }

    public static int getIntPreferences(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putBooleanPreferences(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanPreferences(Context context, String key) {
        return getBooleanPreferences(context, key, false);
    }

    public static boolean getBooleanPreferences(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }
}
