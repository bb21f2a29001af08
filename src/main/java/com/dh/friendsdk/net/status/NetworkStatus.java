package com.dh.friendsdk.net.status;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.app.core.support.DeviceInfo;

/**
 * Network state for the town address request. The network type is DeviceInfo's: -1 none, 0 Wi-Fi,
 * 1 2G, 2 3G, 3 4G.
 */
public final class NetworkStatus {

	private static NetworkStatus instance;

	private final Context context;

	private NetworkStatus(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized NetworkStatus getInstance(Context context) {
		if (instance == null) {
			instance = new NetworkStatus(context);
		}
		return instance;
	}

	/**
	 * Below 0 when there is no usable network.
	 */
	public int getNetworkType() {
		return DeviceInfo.getInstance(context).getNetworkType();
	}

	/**
	 * The SIM's operator as MCC and MNC (for example "46000"); "" without a SIM.
	 */
	public String getSimOperator() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm == null ? null : tm.getSimOperator();
		return operator == null ? "" : operator;
	}
}
