/*
 * Holds a fixed integer resource ID for the app name string.
 */
package com.app.core;

public final class AppResources {

	public static final class StringRes {
		public static final int app_name = 2131165414;
	};

}
