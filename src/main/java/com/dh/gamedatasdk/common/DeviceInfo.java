/*
 * Derives a per-install device identifier once and caches it in SettingsStore under
 * UniqueIdKeys.MOBILE_UNIQUE_KEY. On the first call it reads the Wi-Fi MAC, switching Wi-Fi on for
 * up to ten polls if needed, and joins it with the telephony device ID. If no MAC is found, it
 * uses a string built from Build fields instead. The result is passed through SignUtil.sign before
 * it is stored.
 */
package com.dh.gamedatasdk.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dh.gamedatasdk.prefs.SettingsStore;
import com.es.appstore.util.SignUtil;
import com.dh.logsdk.log.Log;

import java.util.Locale;

/**
 * 
 * <p>
 * Internal2 <b>DeviceInfo</b> class.<br/>
 * 获取设备唯一序列号
 * <p>
 * 
 */
public final class DeviceInfo {
	/**
	 * 获得设备唯一序列号
	 * 
	 * @param context
	 *            上下文
	 */
	public static String getUniqueId(Context context) {
		SettingsStore storeUtil = SettingsStore.getInstance(context);
		String uniqueId = storeUtil
				.getString(UniqueIdKeys.MOBILE_UNIQUE_KEY);

		// SettingsStore returns an empty string for an absent key, so this branch runs only until
		// a value has been stored. Later calls return the cached value without touching Wi-Fi or
		// telephony.
		if (CommonUtils.isEmpty(uniqueId)) {
			String macAdd = getMacWithRetry(context, 10);

			String uniqueBuff = null;
			if ("".equals(macAdd)) {
				uniqueBuff = buildFallbackId(context);
			} else {
				uniqueBuff = macAdd + getDeviceId(context);
			}

			// The stored value is what SignUtil.sign returns for the joined string, not the raw
			// MAC or device ID.
			uniqueId = SignUtil.sign(uniqueBuff);

			storeUtil
					.putString(UniqueIdKeys.MOBILE_UNIQUE_KEY, uniqueId);
		}

		return uniqueId;
	}

	/**
	 * Returns true only when this call switched Wi-Fi on. If Wi-Fi was already enabled or enabling
	 * it returns false, which tells the caller whether it must switch Wi-Fi back off afterwards.
	 */
	private static boolean enableWifi(WifiManager wManager) {
		boolean ret = false;
		int status = wManager.getWifiState();
		if (status == WifiManager.WIFI_STATE_ENABLED
				|| status == WifiManager.WIFI_STATE_ENABLING) {
			ret = false;
		} else {
			ret = true;
			wManager.setWifiEnabled(true);
		}
		return ret;
	}

	private static void disableWifi(WifiManager wManager) {
		wManager.setWifiEnabled(false);
	}

	private static String getMacAddress(WifiManager wManager) {
		String macAdd = null;
		WifiInfo connInfo = wManager.getConnectionInfo();
		// Returns null when there is no connection info or the MAC is empty. Otherwise it returns
		// the MAC trimmed and upper-cased with the English locale, so the same hardware always
		// gives the same string.
		if (connInfo != null && !TextUtils.isEmpty(connInfo.getMacAddress()))
			macAdd = connInfo.getMacAddress().trim()
					.toUpperCase(Locale.ENGLISH);
		return macAdd;
	}

	/**
	 * 获取设备Rom信息
	 */
	private static String getDisplay() {
		return Build.DISPLAY;
	}

	/**
	 * 获取设备系统版本号
	 */
	private static String getOsVersion() {
		return "Android " + Build.VERSION.RELEASE;
	}

	/**
	 * 获取设备厂商等信息
	 */
	private static String getFingerprint() {
		return Build.FINGERPRINT;
	}

	/**
	 * 获取设备型号
	 */
	private static String getModel() {
		return Build.MODEL;
	}

	/**
	 * 获取设备SDK版本号
	 */
	private static String getSdkVersion() {
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	/**
	 * 获取设备唯一标识
	 * 
	 * @param context
	 *            上下文
	 */
	private static String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	private static String buildFallbackId(Context context) {
		StringBuilder builder = new StringBuilder();
		builder.append(getDisplay()).append(getFingerprint())
				.append(getOsVersion()).append(getModel())
				.append(getSdkVersion()).append(getDeviceId(context));

		String info = builder.toString();
		if (info != null)
			info = info.trim();

		// An empty result gets the current time in milliseconds appended, so the fallback never
		// returns an empty string; if every field were empty, the result would be just the
		// timestamp digits.
		return TextUtils.isEmpty(info) ? info + System.currentTimeMillis()
				: info;
	}

	private static String getMacWithRetry(Context context,
			int recursiveCount) {
		String macAdd = null;

		WifiManager wifiManager = null;
		try {
			wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
		} catch (Exception e) {
			Log.e("dh_get_mac", e.getMessage());
		}

		if (wifiManager != null) {
			macAdd = getMacAddress(wifiManager);

			if (!TextUtils.isEmpty(macAdd)) {
				Log.d("dh_get_mac", "mac - 1 -->> " + macAdd);
				return macAdd;
			}

			// The loop polls up to ten times with a 200 ms sleep before every attempt but the
			// first. That is at most nine sleeps, about 1.8 s blocking the calling thread while
			// Wi-Fi comes up.
			boolean disabledWifi = enableWifi(wifiManager);
			for (int i = 0; i < 10; i++) {
				// 间隔200ms
				if (i != 0) {
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				macAdd = getMacAddress(wifiManager);
				if (!TextUtils.isEmpty(macAdd)) {
					break;
				}
			}

			// Wi-Fi is switched back off only when enableWifi was the one that turned it on,
			// leaving the user's own setting unchanged.
			if (disabledWifi)
				disableWifi(wifiManager);
		}

		// If the Wi-Fi service could not be obtained or never yielded a MAC, the Build-based
		// string from buildFallbackId is returned in its place.
		if (TextUtils.isEmpty(macAdd)) {
			macAdd = buildFallbackId(context);
		}

		Log.d("dh_get_mac", "mac - 2 -->> " + macAdd);

		return macAdd;
	}
}
