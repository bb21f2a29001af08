/*
 * Builds and sends the store HTTP requests using static helpers inherited from ApiResponseParser.
 * Each method puts its arguments into AjaxParams, merges them into a fixed StoreUrls address with
 * appendParams, and calls postRequest with null as the third argument. The given callback later
 * receives the response. Because the class extends the parser, it also gives the callback adapters
 * the parseList, parseObject and parseWrappedResult calls they use.
 */
package com.es.tjl.store.api;

import android.content.Context;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import com.es.tjl.net.result.ApiResponseParser;
import com.es.tjl.store.constants.StoreUrls;

public class StoreHttpClient extends ApiResponseParser {

    /**
     * Load the banner list
     */
    public static void fetchBanners(Context context,
                                    AjaxCallBack<String> ajaxCallBack) {
        // Banners take no per-call parameters, so the constant URL is posted as it stands.
        postRequest(context,
                StoreUrls.BANNER_URL,
                null,
                ajaxCallBack);
    }

    /**
     * Load the ads app list
     */
    public static void fetchAppCenter(Context context, int drawTimes, AjaxCallBack<String> ajaxCallBack) {
        AjaxParams ajaxParams = new AjaxParams();
        // AjaxParams stores the value as text, so the int is concatenated onto an empty string;
        // for example, 3 becomes "3".
        ajaxParams.put("dragtimes", "" + drawTimes);
        // The parameters travel inside the URL built by appendParams, which is why postRequest's
        // third argument stays null.
        postRequest(context,
                appendParams(StoreUrls.APP_CENTER_URL, ajaxParams),
                null,
                ajaxCallBack);
    }

    /**
     * Load the ads app detail info according to its apkname
     */
    public static void fetchAppInfo(Context context, String apkName,
                                    AjaxCallBack<String> ajaxCallBack) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("apkname", apkName);
        postRequest(context,
                appendParams(StoreUrls.INIT_DOWN_URL, ajaxParams),
                null,
                ajaxCallBack);
    }

    /**
     * Load the ads gift detail info according to its giftid
     */
    public static void fetchGiftInfo(Context context, int giftId,
                                     AjaxCallBack<String> ajaxCallBack) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("giftid", "" + giftId);
        postRequest(context,
                appendParams(StoreUrls.INIT_DRAW_URL, ajaxParams),
                null,
                ajaxCallBack);
    }

    /**
     * Query whether the gift has been drawn
     */
    public static void queryGift(Context context, int giftId, String account,
                                 String appSerial, AjaxCallBack<String> ajaxCallBack) {
        // This and drawGift build identical parameters; only the target URL differs.
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("giftid", "" + giftId);
        ajaxParams.put("account", account);
        ajaxParams.put("appserial", appSerial);
        postRequest(context,
                appendParams(StoreUrls.DRAW_GIFT_QUERY_URL, ajaxParams),
                null,
                ajaxCallBack);
    }

    /**
     * Draw the gift
     */
    public static void drawGift(Context context, int giftId, String account,
                                String appSerial, AjaxCallBack<String> ajaxCallBack) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("giftid", "" + giftId);
        ajaxParams.put("account", account);
        ajaxParams.put("appserial", appSerial);
        postRequest(context,
                appendParams(StoreUrls.DRAW_GIFT_URL, ajaxParams),
                null,
                ajaxCallBack);
    }

    /**
     * The null callback means the response is neither parsed nor reported to anyone.
     */
    public static void reportPageStat(Context context, int downId, int type) {
        // type: 0: download
        // 1: gift
        // 2: install
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("downid", "" + downId);
        // The URL starts empty, so an unknown type still reaches postRequest. For example, type 5
        // skips all three branches and posts "".
        String requestUrl = "";
        if (0 == type) {
            requestUrl = appendParams(StoreUrls.PAGESTAT_DOWN_URL, ajaxParams);
        } else if (1 == type) {
            requestUrl = appendParams(StoreUrls.PAGESTAT_GIFT_URL, ajaxParams);
        } else if (2 == type) {
            requestUrl = appendParams(StoreUrls.PAGESTAT_INSTALL_URL, ajaxParams);
        }
        postRequest(context, requestUrl, null, null);
    }
}
