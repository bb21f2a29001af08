package com.es.appstore.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks and requests. The answers arrive in the requesting activity's or
 * fragment's onRequestPermissionsResult under the request code given here.
 */
public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * False when the user has chosen "don't ask again" (or never been asked), so only the system
     * settings can grant the permission.
     */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * The result goes to the fragment's own onRequestPermissionsResult, not to its activity's.
     */
    public static void requestFragmentPermissions(Fragment fragment, String[] permissions, int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }

    public static boolean isGranted(int grantResult) {
        return grantResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True for an empty array; callers check the length first.
     */
    public static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (!isGranted(result)) {
                return false;
            }
        }
        return true;
    }
}
