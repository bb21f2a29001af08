/*
 * Holds mutable static settings for the server connection and logging. getHost returns testHost
 * only while useTestHost is set. The push switch flag is written to and read from PreferenceStore,
 * and reads as 0 when nothing was stored.
 */
package com.es.app;

import android.content.Context;

import com.dh.logsdk.log.Log;
import com.es.tjl.app.PreferenceStore;

public class Config2 {

    /**
     * Both flags start from BuildConfig.DEBUG, which Boolean.parseBoolean(null) makes false, so by
     * default the fixed host is used and logging is off.
     */
    public static boolean useTestHost = BuildConfig.DEBUG;
    public static int serverPort = 8000;
    public static int backupPort = 8001;
    public static String testHost = "192.168.19.57";
    public static boolean enableLogging = false || BuildConfig.DEBUG;

    public static void configureLog() {
        Log.setPrint(false);
        Log.setError(false);
        Log.setWrite(false);
        Log.setPath("TJL");
        Log.setCustomTagPrefix("DH-");
    }

    public static String getHost() {
        if (useTestHost) {
            return testHost;
        }
        return "m.server.example";
    }

    public static void setPushSwitch(Context context, int key) {
        PreferenceStore.getInstance(context).putInt("app_push_switch_flag", key);
    }

    public static int getPushSwitch(Context context) {
        return PreferenceStore.getInstance(context).getPreferences().getInt("app_push_switch_flag", 0);
    }
}
