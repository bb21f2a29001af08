/*
 * Static helpers that read device and app facts: the app's version name and code from
 * PackageManager, the first non-loopback IPv4 address across network interfaces, and the Wi-Fi MAC
 * address. Version and IP lookups that fail are logged and return an empty string or 0 instead of
 * throwing.
 */
package com.dh.friendsdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.dh.logsdk.log.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

public final class DeviceInfo {

	public static String getVersionName(Context context) {
		String versionName = "";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Log.e(e.toString());
		}
		return versionName;
	}

	private static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Log.e(e.toString());
		}
		return versionCode;
	}

	/**
	 * 得到本地ip地址
	 */
	public static String getLocalIpAddress() {
		try {
			// Scans interfaces and their addresses in enumeration order and stops at the first
			// match, so when several networks are up the result depends on that order.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {

			Log.e("get local ip fail : " + e.getMessage());
			e.printStackTrace();
		}
		// Empty string when no address matches or enumeration fails.
		return "";
	}

	/**
	 * Reads the MAC from the current Wi-Fi connection info.
	 */
	private static String getMacAddress(Context context) {
		WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
		return wifiInfo.getMacAddress();
	}
}
