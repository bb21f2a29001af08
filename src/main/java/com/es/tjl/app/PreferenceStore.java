/*
 * Wraps the app's default SharedPreferences behind a lazily created singleton with typed put and
 * get methods. Each getInstance call refreshes the stored context, and every put commits
 * synchronously and returns whether the write succeeded.
 */
package com.es.tjl.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {

    private static PreferenceStore sInstance;
    private Context context;

    public static PreferenceStore getInstance(Context context) {
        if (sInstance == null) sInstance = new PreferenceStore();
        // Keeps the application context, so the static singleton does not hold on to the caller's
        // Activity.
        sInstance.context = context.getApplicationContext();
        return sInstance;
    }

    public SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean putString(String key, String value) {
        return getPreferences().edit().putString(key, value).commit();
    }

    /**
     * Missing keys read as defaults: an empty string here, 0 and 0L for the numbers, and false for
     * booleans unless getBooleanOrDefault supplies another default.
     */
    public String getString(String key) {
        return getPreferences().getString(key, "");
    }

    public boolean putInt(String key, int value) {
        return getPreferences().edit().putInt(key, value).commit();
    }

    public int getInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    public boolean putLong(String key, long value) {
        return getPreferences().edit().putLong(key, value).commit();
    }

    public long getLong(String key) {
        return getPreferences().getLong(key, 0L);
    }

    public boolean putBoolean(String key, boolean value) {
        return getPreferences().edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public boolean getBooleanOrDefault(String key, boolean dft) {
        return getPreferences().getBoolean(key, dft);
    }
}
