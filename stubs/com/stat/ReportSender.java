package com.stat;

import android.content.Context;
import android.content.SharedPreferences;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

/**
 * Stand-in for the maker's in-house statistics sender (com.stat, not served by any registry):
 * reports that an app download started. The report is counted on the device (shared preferences
 * "stat_report", key "download.APPID") and posted, fire and forget, to the statistics host
 * (http://stats.example/download with the form fields appid, name and url).
 */
public class ReportSender {

    static final String REPORT_URL = "http://stats.example/download";

    public static void reportDownload(Context context, int appId, String name, String url) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("stat_report", Context.MODE_PRIVATE);
        String key = "download." + appId;
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();

        AjaxParams params = new AjaxParams();
        params.put("appid", String.valueOf(appId));
        params.put("name", name);
        params.put("url", url);
        new FinalHttp().post(REPORT_URL, params, null);
    }
}
