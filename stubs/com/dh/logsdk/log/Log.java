package com.dh.logsdk.log;

/**
 * Stand-in for the maker's logging SDK (com.dh.logsdk), which no registry serves: the static
 * calls the app makes, written through android.util.Log. Print and error switches gate the
 * debug and error levels; setWrite and setPath keep their settings, as nothing here writes files.
 */
public final class Log {

    private static final String DEFAULT_TAG = "Log";

    private static boolean print = true;
    private static boolean error = true;
    private static boolean write;
    private static String path = "";
    private static String tagPrefix = "";

    private Log() {
    }

    public static void setPrint(boolean enabled) {
        print = enabled;
    }

    public static boolean isPrint() {
        return print;
    }

    public static void setError(boolean enabled) {
        error = enabled;
    }

    public static void setWrite(boolean enabled) {
        write = enabled;
    }

    public static void setPath(String logPath) {
        path = logPath;
    }

    public static void setCustomTagPrefix(String prefix) {
        tagPrefix = prefix == null ? "" : prefix;
    }

    public static void v(String msg) {
        v(DEFAULT_TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (print) {
            android.util.Log.v(tagPrefix + tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (print) {
            android.util.Log.d(tagPrefix + tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (print) {
            android.util.Log.i(tagPrefix + tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (print || error) {
            android.util.Log.e(tagPrefix + tag, String.valueOf(msg));
        }
    }
}
