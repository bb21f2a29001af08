/*
 * Produces a device identifier once and keeps it in the preference store. It signs either the
 * Wi-Fi MAC joined with the telephony device id or, when the MAC reads as all zeros, a string of
 * build properties. Reading the MAC may switch Wi-Fi on, poll for the address and switch it off
 * again. When no MAC appears, the build-property string is returned in its place.
 */
package com.es.appstore.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dh.logsdk.log.Log;
import com.es.tjl.app.PreferenceStore;

import java.util.Locale;

public class DeviceIdUtil {
    public static String getDeviceId(Context ctx) {
        final String KEY_IMIE_CODE = "KEY_DH_IMIE_CODE";
        PreferenceStore ps = PreferenceStore.getInstance(ctx);
        String imei = ps.getString(KEY_IMIE_CODE);
        // A new id is computed only while the stored value is empty; after that, every call
        // returns the stored string as it is.
        if (AppUtils.isEmpty(imei)) {
            String mac = getWifiMacAddress(ctx, 10);
            // getWifiMacAddress returns the build-property string when no address is found, so
            // this branch is taken only for the literal all-zero address.
            if ("00:00:00:00:00:00".equals(mac)){
                imei=SignUtil.sign(buildFallbackId(ctx));
            }else{
                imei = SignUtil.sign(mac + getImei(ctx));
            }
            ps.putString(KEY_IMIE_CODE, imei);
        }
        return imei;
    }


    /**
     * Returns true only when this call turned Wi-Fi on. A radio that is already enabled or
     * enabling returns false, so the caller leaves it as it was.
     */
    private static boolean enableWifi(WifiManager mgr) {
        // save enable state
        int state = mgr.getWifiState();
        boolean wifiEnabled;

        wifiEnabled = state == WifiManager.WIFI_STATE_ENABLED
                || state == WifiManager.WIFI_STATE_ENABLING;

        if (wifiEnabled) {
            wifiEnabled = false;
        } else {
            mgr.setWifiEnabled(true);
            wifiEnabled = true;
        }

        return wifiEnabled;
    }

    private static void disableWifi(WifiManager mgr) {
        mgr.setWifiEnabled(false);
    }

    /**
     * Returns null when there is no connection info or the address is empty. Otherwise the address
     * is trimmed and upper-cased with the English locale, so the result does not depend on the
     * device locale.
     */
    private static String getMacAddress(WifiManager mgr) {
        WifiInfo info = mgr.getConnectionInfo();

        String mac = null;
        if (info != null && !TextUtils.isEmpty(info.getMacAddress())) {
            mac = info.getMacAddress().trim()
                    .toUpperCase(Locale.ENGLISH);

        }

        return mac;
    }

    private static String getBuildDisplay() {
        String buildDisplay = android.os.Build.DISPLAY;
        return buildDisplay;
    }

    private static String getOsVersion() {
        return "Android " + android.os.Build.VERSION.RELEASE;

    }

    private static String getBuildFingerprint() {
        String Fingerprint = android.os.Build.FINGERPRINT;
        return Fingerprint;
    }

    private static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    private static String getSdkVersion() {
        return String.valueOf(android.os.Build.VERSION.SDK_INT);
    }


    private static String getImei(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * Joins display, fingerprint, OS version, model, SDK level and telephony device id with no
     * separators between them.
     */
    private static String buildFallbackId(Context ctx) {
        StringBuilder id = new StringBuilder();

        id.append(getBuildDisplay());
        id.append(getBuildFingerprint());
        id.append(getOsVersion());
        id.append(getDeviceModel());
        id.append(getSdkVersion());
        id.append(getImei(ctx));

        return id.toString();
    }

    /**
     * With retryCount 10 there are up to 10 reads, with a 200 ms pause before each read except the
     * first, so at most about 1.8 s is spent sleeping.
     */
    private static String getWifiMacAddress(Context ctx, int retryCount) {
        WifiManager mgr = null;
        try {
            mgr = (WifiManager) ctx
                    .getSystemService(Context.WIFI_SERVICE);
        } catch (Exception e) {
            // If the service lookup fails, mgr stays null and the build-property string is
            // returned.
            Log.e(e.getMessage());
        }
        String mac = null;
        if (mgr != null) {
            mac = getMacAddress(mgr);
            if (TextUtils.isEmpty(mac)) {
                boolean enabled = enableWifi(mgr);
                for (int i = 0; i < retryCount; i++) {
                    if (i != 0) {
                        try {
                            Thread.sleep(200); // sleep a little for getting
                            // wifi information.
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    mac = getMacAddress(mgr);
                    if (!TextUtils.isEmpty(mac)) {
                        break;
                    }
                }
                // Wi-Fi is switched back off only when enableWifi switched it on, so a radio the
                // user had on stays on.
                if (enabled) {
                    disableWifi(mgr);
                }
            } else {
                Log.d("mac - 1 -->> " + mac);
                return mac;
            }
        }

        // Reached when there is no manager or every retry came back empty.
        if (TextUtils.isEmpty(mac)) {
            mac = buildFallbackId(ctx);
        }

        Log.d("mac - 2 -->> " + mac);
        return mac;

    }
}
