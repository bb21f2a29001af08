/*
 * Wraps the MobclickAgent analytics library behind a lazily created singleton. The constructor
 * configures the agent and starts an online-configuration fetch. A listener stores each received
 * configuration in PreferenceStore and in a field, and restores the cached copy when the callback
 * carries null. Callers forward lifecycle calls and events with a Context, can attach a
 * network-type label from DeviceInfo, and read config values as strings or ints. A static helper
 * builds a JSON device identity independently of the singleton.
 */
package com.app.core;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.app.core.support.DeviceInfo;
import com.app.core.support.PreferenceStore;
import com.dh.logsdk.log.Log;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * 统计分析
 */
public class AnalyticsManager {
	
	/**
	 * Created on the first getInstance call; later calls return this object and ignore the Context
	 * they pass.
	 */
	private static AnalyticsManager instance;

	/**
	 * Written only by OnlineConfigListener; null until a configuration arrives or is restored from
	 * the cache.
	 */
	private JSONObject onlineConfig;

	private AnalyticsManager(Context context) {

		MobclickAgent.setDebugMode(false);// false为正式发布版本，true为调试
		MobclickAgent.setCatchUncaughtExceptions(false);// false不开启友盟Crash统计功能
		// Starts the fetch whose result reaches the listener registered next; that listener keeps
		// the Context given here.
		MobclickAgent.updateOnlineConfig(context);
		MobclickAgent
				.setOnlineConfigureListener(new OnlineConfigListener(context));
	}

	public static AnalyticsManager getInstance(Context context) {
		if (instance == null) {
			instance = new AnalyticsManager(context);
		}
		return instance;
	}

	public String getConfigParam(Context context, String key) {
		return MobclickAgent.getConfigParams(context, key);
	}

	/**
	 * Parses the string parameter: "12" gives 12, while null, "" or "abc" all give 0, so 0 cannot
	 * tell a missing key from a real zero.
	 */
	public int getConfigInt(Context context, String key) {
		String value = getConfigParam(context, key);
		try {
			if (!TextUtils.isEmpty(value)) {
				return Integer.valueOf(value);
			}
		} catch (Exception e) {
			// 非数字时返回 0
		}
		return 0;
	}

	public void onResume(Context context) {
		MobclickAgent.onResume(context);
	}

	public void onPause(Context context) {
		MobclickAgent.onPause(context);
	}

	public void onKillProcess(Context context) {
		MobclickAgent.onKillProcess(context);
	}

	public void trackEventWithParams(Context context,String eventId,Map<String, String> params) {
		MobclickAgent.onEvent(context, eventId, params);
	}
	
	public void trackEvent(Context context, String eventId) {
		MobclickAgent.onEvent(context, eventId);
	}

	public void trackEventWithLabel(Context context, String eventId,
			String label) {
		MobclickAgent.onEvent(context, eventId, label);
	}
	
	public void trackNetType(Context context, String eventId){
		// DeviceInfo codes the network as -1 none, 0 wifi and 1 to 3 for mobile generations, so on
		// wifi the label is "netType : 0".
		String label = "netType : " + DeviceInfo.getInstance(context).getNetworkType();
		trackEventWithLabel(context, eventId, label);
	}

	public void trackEventValue(Context context, String eventId,
			Map<String, String> kv, int value) {
		MobclickAgent.onEventValue(context, eventId, kv, value);
	}
	
	/**
	 * The device_id field takes the telephony device ID, else the wifi MAC address, else
	 * Settings.Secure.ANDROID_ID. Any exception on the way is printed, and null is returned
	 * instead of JSON.
	 */
	public static String getDeviceInfoJson(Context context) {

		try {
			JSONObject jo = new JSONObject();
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId = tm.getDeviceId();

			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			String wifi = wifiInfo.getMacAddress();

			jo.put("mac", wifi);
			jo.put("device_id", !TextUtils.isEmpty(deviceId) ? deviceId : !TextUtils.isEmpty(wifi) ?
					wifi : Settings.Secure.getString(
							context.getContentResolver(),
							Settings.Secure.ANDROID_ID));

			return jo.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Declared as an inner class, not a static one, so it can assign the enclosing instance's
	 * onlineConfig.
	 */
	class OnlineConfigListener implements UmengOnlineConfigureListener {

		private Context context;

		public OnlineConfigListener(Context ctx) {
			context = ctx;
		}

		@Override
		public void onDataReceived(JSONObject data) {

			try {

				Log.e("友盟在线参数 -- >> " + data);

				if(data != null){
					// 暂存
					PreferenceStore.getInstance(context).putString(
							"UmengOnLineConfig", data.toString());
				}else{
					// With nothing cached, getString returns "" and the JSONObject constructor
					// throws, so the catch logs it and onlineConfig keeps its previous value.
					data =new JSONObject(PreferenceStore.getInstance(context).getString("UmengOnLineConfig"));
				}
				
				// Assigned before the boolean reads, so a config lacking clearLog or Log is still
				// kept; getBoolean then throws and the catch only logs the message.
				onlineConfig = data;
				onlineConfig.getBoolean("clearLog");
				onlineConfig.getBoolean("Log");

			} catch (Exception e) {
				Log.e("UmengOnlineConfigureListener -->> " + e.getMessage());
			}
		}
	}
	
	

}
