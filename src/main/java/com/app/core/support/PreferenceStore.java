/*
 * Singleton wrapper over the app's default SharedPreferences. It writes each value with commit and
 * reads with fixed fallbacks: "" for strings, 0 for numbers, and false for booleans unless a
 * default is passed.
 */
package com.app.core.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {

	private Context context;
	private static PreferenceStore instance;

	public static PreferenceStore getInstance(Context ctx) {
		if (instance == null) {
			instance = new PreferenceStore();
		}
		// Refreshed on every call and reduced to the application context, so the singleton never
		// holds an Activity.
		instance.context = ctx.getApplicationContext();
		return instance;
	}

	public SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public boolean putString(String key, String value) {
		SharedPreferences sp = getPreferences();
		// commit writes synchronously on the calling thread and returns whether the write
		// succeeded.
		return sp.edit().putString(key, value).commit();
	}

	public String getString(String key) {
		return getPreferences().getString(key, "");
	}

	public boolean putInt(String key, int value) {
		SharedPreferences sp = getPreferences();
		return sp.edit().putInt(key, value).commit();
	}

	/**
	 * Returns 0 both for a stored 0 and for a missing key.
	 */
	public int getInt(String key) {
		return getPreferences().getInt(key, 0);
	}

	public boolean putLong(String key, long value) {
		SharedPreferences sp = getPreferences();
		return sp.edit().putLong(key, value).commit();
	}

	public long getLong(String key) {
		return getPreferences().getLong(key, 0l);
	}

	public boolean putBoolean(String key, boolean value) {
		SharedPreferences sp = getPreferences();
		return sp.edit().putBoolean(key, value).commit();
	}

	public boolean getBoolean(String key) {
		return getPreferences().getBoolean(key, false);
	}
	
	public boolean getBooleanOrDefault(String key, boolean defValue) {
		return getPreferences().getBoolean(key, defValue);
	}

}
