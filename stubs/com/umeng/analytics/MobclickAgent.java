package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Umeng's MobclickAgent (the analytics SDK version with online config; Maven
 * Central's com.umeng.sdk:analytics 7.5.3 lacks updateOnlineConfig, getConfigParams and the
 * online config listener): keeps the statistics on the device instead of sending them.
 * <p>
 * Everything lives in the shared preferences "umeng_analytics": "event.ID" counts each event,
 * "event.ID.LABEL" each label of it (map values are counted as "key=value" labels, sorted),
 * "value.ID" adds up onEventValue's values, "time.NAME" the milliseconds each screen (context
 * class) was in front, "error.count" and "error.last" the reported errors. The online
 * parameters are the JSON object kept under "online_config"; updateOnlineConfig hands it (or
 * null when none is kept) to the listener on the main thread, and getConfigParams reads one
 * value of it ("" when missing).
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static final String PREFS = "umeng_analytics";
    private static final String KEY_ONLINE_CONFIG = "online_config";

    private static boolean debugMode;
    private static UmengOnlineConfigureListener onlineConfigureListener;
    private static final Map<String, Long> resumedAt = new TreeMap<String, Long>();

    /** The application, as last seen by any call; where uncaught exceptions are recorded. */
    private static Context appContext;

    private static SharedPreferences prefs(Context context) {
        appContext = context.getApplicationContext();
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * With true, an uncaught exception is recorded as an error (once any call has shown the agent
     * a context) before the old handler gets it.
     */
    public static void setCatchUncaughtExceptions(boolean enabled) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (enabled && !(current instanceof CrashRecorder)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashRecorder(current));
        } else if (!enabled && current instanceof CrashRecorder) {
            Thread.setDefaultUncaughtExceptionHandler(((CrashRecorder) current).previous);
        }
    }

    public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
        onlineConfigureListener = listener;
    }

    /** Hands the kept online parameters to the listener, on the main thread. */
    public static void updateOnlineConfig(Context context) {
        final JSONObject config = readConfig(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onlineConfigureListener != null) {
                    onlineConfigureListener.onDataReceived(config);
                }
            }
        });
    }

    /** One online parameter, or "" when it is not set. */
    public static String getConfigParams(Context context, String key) {
        JSONObject config = readConfig(context);
        return config == null ? "" : config.optString(key, "");
    }

    private static JSONObject readConfig(Context context) {
        String text = prefs(context).getString(KEY_ONLINE_CONFIG, null);
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            Log.w(TAG, "bad online config: " + e.getMessage());
            return null;
        }
    }

    public static void onResume(Context context) {
        synchronized (resumedAt) {
            resumedAt.put(context.getClass().getName(), System.currentTimeMillis());
        }
    }

    public static void onPause(Context context) {
        String name = context.getClass().getName();
        Long start;
        synchronized (resumedAt) {
            start = resumedAt.remove(name);
        }
        if (start != null) {
            add(context, "time." + name, System.currentTimeMillis() - start);
        }
    }

    /** Closes the screens still in front, so their time is kept. */
    public static void onKillProcess(Context context) {
        Map<String, Long> open;
        synchronized (resumedAt) {
            open = new TreeMap<String, Long>(resumedAt);
            resumedAt.clear();
        }
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs(context).edit();
        SharedPreferences prefs = prefs(context);
        for (Map.Entry<String, Long> entry : open.entrySet()) {
            String key = "time." + entry.getKey();
            editor.putLong(key, prefs.getLong(key, 0) + now - entry.getValue());
        }
        editor.commit();
    }

    public static void onEvent(Context context, String eventId) {
        add(context, "event." + eventId, 1);
        debug(eventId, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        add(context, "event." + eventId, 1);
        add(context, "event." + eventId + "." + label, 1);
        debug(eventId, label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        add(context, "event." + eventId, 1);
        if (map != null) {
            for (Map.Entry<String, String> entry : new TreeMap<String, String>(map).entrySet()) {
                add(context, "event." + eventId + "." + entry.getKey() + "=" + entry.getValue(), 1);
            }
        }
        debug(eventId, map == null ? null : map.toString());
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        onEvent(context, eventId, map);
        add(context, "value." + eventId, value);
    }

    public static void reportError(Context context, Throwable error) {
        StringWriter trace = new StringWriter();
        error.printStackTrace(new PrintWriter(trace));
        SharedPreferences prefs = prefs(context);
        prefs.edit().putLong("error.count", prefs.getLong("error.count", 0) + 1)
                .putString("error.last", trace.toString()).commit();
    }

    private static synchronized void add(Context context, String key, long amount) {
        SharedPreferences prefs = prefs(context);
        prefs.edit().putLong(key, prefs.getLong(key, 0) + amount).apply();
    }

    private static void debug(String eventId, String label) {
        if (debugMode) {
            Log.d(TAG, "event " + eventId + (label == null ? "" : " " + label));
        }
    }

    /** Records an uncaught exception in the error counters, then passes it on. */
    private static final class CrashRecorder implements Thread.UncaughtExceptionHandler {
        final Thread.UncaughtExceptionHandler previous;

        CrashRecorder(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable error) {
            if (appContext != null) {
                reportError(appContext, error);
            }
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        }
    }
}
