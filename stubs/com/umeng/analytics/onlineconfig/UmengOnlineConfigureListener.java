package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

/**
 * Stand-in for Umeng's online config listener (Umeng analytics SDK with online config, not served
 * by any registry in that form): told, on the main thread, the online parameters that
 * MobclickAgent.updateOnlineConfig brought, or null when there are none.
 */
public interface UmengOnlineConfigureListener {
    void onDataReceived(JSONObject data);
}
