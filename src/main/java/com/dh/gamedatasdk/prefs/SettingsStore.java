/*
 * Process-wide singleton over one private SharedPreferences file, giving string reads and writes
 * by key; DeviceInfo uses it to cache the generated device identifier. Writes go through commit,
 * so they complete synchronously and report success as a boolean.
 */
package com.dh.gamedatasdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsStore {
	private static SettingsStore instance;
	private static final String PREFS_NAME = "dh_gamedata_sdk_setting";
	private Context context;

	/**
	 * Only the context from the first call is kept. Contexts passed on later calls are ignored,
	 * and every lookup uses that first context.
	 */
	public static SettingsStore getInstance(Context context) {
		if (instance == null) {
			instance = new SettingsStore();
			instance.context = context;
		}
		return instance;
	}

	private SharedPreferences getPreferences() {
		return context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
	}

	public final boolean putString(String key, String val) {
		return this.getPreferences().edit().putString(key, val).commit();
	}

	public final String getString(String key) {
		// A missing key reads as an empty string, never null, which DeviceInfo treats as an
		// identifier not yet generated.
		return this.getPreferences().getString(key, "");
	}

	@SuppressWarnings("unused")
	private boolean putInt(String key, int val) {
		return this.getPreferences().edit().putInt(key, val).commit();
	}

	@SuppressWarnings("unused")
	private int getInt(String key) {
		return this.getPreferences().getInt(key, 0);
	}

	@SuppressWarnings("unused")
	private boolean putLong(String key, long val) {
		return this.getPreferences().edit().putLong(key, val).commit();
	}

	@SuppressWarnings("unused")
	private long getLong(String key) {
		return this.getPreferences().getLong(key, 0);
	}

	@SuppressWarnings("unused")
	private boolean putBoolean(String key, boolean val) {
		return this.getPreferences().edit().putBoolean(key, val).commit();
	}

	@SuppressWarnings("unused")
	private boolean getBoolean(String key) {
		return this.getPreferences().getBoolean(key, false);
	}

}
