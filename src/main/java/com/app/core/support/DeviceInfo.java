/*
 * Reads telephony and connectivity state through system services captured once by a lazily created
 * singleton. It returns operator, subscriber, network-type and build details as strings or an int
 * code. Later getInstance calls reuse the services from the first Context.
 */
package com.app.core.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.dh.logsdk.log.Log;

public class DeviceInfo {

	enum Operator {
		EPN_CHINA_MOBILE, EPN_CHINA_NET, EPN_CHINA_UNICOM, EPN_COUNT
	};

	private static DeviceInfo instance = null;
	private TelephonyManager telephonyManager = null;
	private ConnectivityManager connectivityManager = null;

	private DeviceInfo(Context context) {
		telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public static DeviceInfo getInstance(Context context) {
		if (instance == null) {
			instance = new DeviceInfo(context);
		}
		return instance;
	}

	/**
	 * 获取运营商信息
	 * 
	 * @return
	 */
	public String getOperatorName() {
		// A null subscriber ID, or any ID not starting with one of the four listed five-digit
		// prefixes, yields the default label.
		String subscriberId = telephonyManager.getSubscriberId();

		String operator = "外国";
		Log.d("" + subscriberId);
		if (subscriberId == null) {
			return operator;
		}
		if (subscriberId.startsWith("46000")
				|| subscriberId.startsWith("46002")) {
			operator = "中国移动";
		} else if (subscriberId.startsWith("46001")) {
			operator = "中国联通";
		} else if (subscriberId.startsWith("46003")) {
			operator = "中国电信";
		}
		return operator;
	}

	/**
	 * 获取Subsriber Id
	 * 
	 * @return
	 */
	public String getSubscriberId() {
		String subscriberId = telephonyManager.getSubscriberId();
		// Mapped to an empty string, so this method never returns null.
		if (subscriberId == null) {
			subscriberId = "";
		}
		return subscriberId;
	}

	/**
	 * 获得网络类型
	 * 
	 * @return -1：无 0：wifi 1：2g 2：3g 3：4g
	 */
	public int getNetworkType() {
		// Stays -1 with no active network, with a network type other than mobile or wifi, or with
		// a mobile subtype absent from the switch, such as NETWORK_TYPE_UNKNOWN.
		int type = -1;
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (null != networkInfo) {
			// 手机网络
			if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				// Groups subtypes by generation: for example, NETWORK_TYPE_EDGE gives 1,
				// NETWORK_TYPE_HSPAP gives 2 and NETWORK_TYPE_LTE gives 3.
				switch (networkInfo.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_IDEN:
					type = 1;
					break;
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					type = 2;
					break;
				case TelephonyManager.NETWORK_TYPE_LTE:
					type = 3;
					break;
				}
			}
			// 无线WLAN连接方式
			else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				type = 0;
			}
		}
		return type;
	}

	public String getManufacturer() {
		return android.os.Build.MANUFACTURER;
	}

	public String getDeviceId(Context context) {
		return telephonyManager.getDeviceId();
	}

	public String getOsVersion() {
		return "Android " + android.os.Build.VERSION.RELEASE;
	}

	public String getModel() {
		return android.os.Build.MODEL;
	}

	public String getSdkVersion() {
		// SDK_INT as decimal text; for example, level 19 becomes "19".
		return String.valueOf(android.os.Build.VERSION.SDK_INT);
	}
}
