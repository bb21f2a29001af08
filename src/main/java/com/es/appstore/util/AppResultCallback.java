package com.es.appstore.util;

import com.dh.logsdk.log.Log;

/**
 * Result callback of the app's server requests (device info upload). The default only logs a
 * failure; subclasses override what they act on.
 */
public class AppResultCallback {

    public void onError(int errorCode, String message) {
        Log.e("AppResultCallback", "error " + errorCode + ": " + message);
    }
}
