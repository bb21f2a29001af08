/*
 * Singleton wrapper over one private SharedPreferences file named after the package plus
 * "_dh_preferences". Each getInstance call rebinds the shared instance to the caller's application
 * context, so getPrefs must only run after getInstance has been called. Writes use commit, which
 * blocks until the value is stored and returns whether it succeeded. Reads return a fixed default
 * (empty string, 0 or false) when the key is absent.
 */
package com.dh.friendsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 单例的 Prefs 工具类<br/>
 * <p>
 * 注意，传递的 context 参数，最终会调用，{@link android.content.Context#getApplicationContext()}
 * 所以可以传application实例
 */
public final class SharedPrefs {

    private static SharedPrefs instance;

    private Context context;

    public static SharedPrefs getInstance(Context context) {

        if (instance == null) {
            instance = new SharedPrefs();
        }

        // The given context itself is not kept, only its application context; a null context
        // throws here.
        instance.context = context.getApplicationContext();
        return instance;
    }

    private SharedPreferences getPrefs() {

        // Example: package a.b gives the file a.b_dh_preferences.
        String name = context.getPackageName();
        name = name + "_dh_preferences";

        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 保存 String
     *
     * @return 是否成功
     */
    private boolean setString(String key, String value) {
        return getPrefs().edit().putString(key, value).commit();
    }

    /**
     * 得到 String
     */
    private String getString(String key) {
        return getPrefs().getString(key, "");
    }

    /**
     * 保存 int
     */
    private boolean setInt(String key, int value) {
        return getPrefs().edit().putInt(key, value).commit();
    }

    /**
     * 得到 int
     */
    private int getInt(String key) {
        return getPrefs().getInt(key, 0);
    }

    /**
     * 保存 Long
     */
    private boolean setLong(String key, long value) {
        return getPrefs().edit().putLong(key, value).commit();
    }

    /**
     * 得到 Long
     */
    private long getLong(String key) {
        return getPrefs().getLong(key, 0L);
    }

    /**
     * 保存 boolean
     */
    public final boolean setBoolean(String key, boolean value) {
        // SessionManager uses this for the APP_IS_START_WHEN_USER_UNLOCK auto-start flag.
        return getPrefs().edit().putBoolean(key, value).commit();
    }

    /**
     * 得到 boolean
     */
    private boolean getBoolean(String key) {
        return getPrefs().getBoolean(key, false);
    }

    /**
     * 得到 boolean，未保存时返回 defaultValue
     */
    public final boolean getBooleanValue(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }
}
