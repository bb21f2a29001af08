package com.es.appstore.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Network state and device maker. Keeps only the application context, so a passed Activity is
 * not retained by the static instance.
 */
public class DeviceNetwork {

    private static DeviceNetwork instance;

    private final Context context;

    private DeviceNetwork(Context context) {
        this.context = context;
    }

    public static synchronized DeviceNetwork getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceNetwork(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * True while the active network is connected; false with no active network.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
