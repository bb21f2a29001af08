/*
 * Gathers the local IP, a network-type code and the app version name, and passes them with the
 * account details to TownAddrRequester. The caller's TcpAddrCallback is wrapped in a
 * TownAddrResponseCallback that turns the response text into results. That wrapper uses
 * parseReturnCode to read the server's Return field before it parses the body further.
 */
package com.dh.friendsdk.net.http.request;

import android.content.Context;
import android.text.TextUtils;

import com.dh.friendsdk.net.http.callbacks.TcpAddrCallback;
import com.dh.friendsdk.net.http.request.JsonTypeDetector.JsonType;
import com.dh.friendsdk.net.status.NetworkStatus;
import com.dh.friendsdk.util.DeviceInfo;
import com.dh.logsdk.log.Log;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 小镇地址请求
 * 
 */
public final class TownAddrFetcher {

	/**
	 * 请求小镇地址
	 * @param context
	 * @param appId
	 * @param accountId
	 * @param accountName
	 * @param token
	 * @param callback
	 */
	public static void fetchTownAddr(Context context, int appId, int accountId, String accountName, String token, TcpAddrCallback callback) {

		String ipAddress = DeviceInfo.getLocalIpAddress();
		NetworkStatus networkInfo = NetworkStatus.getInstance(context);

		// -1 和 0 原样上报，其余按运营商换算
		int netType = networkInfo.getNetworkType();
		// Network types -1 and 0 are sent unchanged; any other type is reset to 0 and then
		// replaced from the SIM operator prefix, so "46001" becomes 2 and "46020" becomes 4, while
		// an empty or unmatched operator leaves 0.
		if (netType != -1 && netType != 0) {
			netType = 0;

			String isp = networkInfo.getSimOperator();
			if ( !TextUtils.isEmpty(isp)) {
				// 移动
				if (isp.startsWith("46000") || isp.startsWith("46002") || isp.startsWith("46007")) {
					netType = 5;
				}
				// 联通 
				else if (isp.startsWith("46001") || isp.startsWith("46006")) {
					netType = 2;
				}
				// 电信 
				else if (isp.startsWith("46003") || isp.startsWith("46005")) {
					netType = 1;
				}
				//铁通
				else if (isp.startsWith("46020")) {
					netType = 4;
				}
			}
		}

		String version = DeviceInfo.getVersionName(context);
		ResponseCallback<String> responseCall = new TownAddrResponseCallback(callback);
		TownAddrRequester.requestTownAddr(context,
				appId,
				accountId,
				accountName,
				token,
				ipAddress,
				netType,
				version,
				responseCall);
	}

	/**
	 * 解析返回字段
	 */
	public static int parseReturnCode(String jsonString) {
		// Returns -100 for empty text or text not starting with '{' or '[', and the Return value
		// for an object that has that key. Anything else gives -1, including arrays, objects
		// without Return and any parse error; for example {"Return":0} gives 0.
		int ret = -1;
		try {
			JsonType jsonType;
			if (TextUtils.isEmpty(jsonString)) {
				jsonType = JsonType.JSON_TYPE_ERROR;
			} else {
				char firstChar = jsonString.substring(0, 1).toCharArray()[0];
				Log.d(" firstChar = " + firstChar);
				if (firstChar == '{') {
					jsonType = JsonType.JSON_TYPE_OBJECT;
				} else if (firstChar == '[') {
					jsonType = JsonType.JSON_TYPE_ARRAY;
				} else {
					jsonType = JsonType.JSON_TYPE_ERROR;
				}
			}

			if (jsonType == JsonType.JSON_TYPE_OBJECT) {
				JSONObject ob = new JSONObject(jsonString);
				Iterator<String> iterator = ob.keys();
				while (iterator.hasNext()) {
					String key = iterator.next();
					if ("Return".equals(key)) {
						ret = ob.getInt("Return");
						break;
					}
				}
			} else if (jsonType == JsonType.JSON_TYPE_ARRAY) {

			} else if (jsonType == JsonType.JSON_TYPE_ERROR) {
				ret = -100;
			}
		} catch (Exception e) {
			Log.e(e.getMessage());
		}

		return ret;
	}

}
