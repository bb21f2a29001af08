package com.dh.recommendsdk.callback;

import android.content.Context;

/**
 * Told by APPInstallReceiver when an app is installed or removed.
 */
public interface PackageChangeListener {

    /**
     * An app was installed.
     * @param packageName package name of the installed app, e.g. "com.example.game1"
     * @param context the receiver's context
     */
    void onPackageAdded(String packageName, Context context);

    /**
     * An app was removed.
     * @param packageName package name of the removed app
     * @param context the receiver's context
     */
    void onPackageRemoved(String packageName, Context context);
}
