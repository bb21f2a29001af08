package com.es.tjl.creditstore.request;

import android.content.Context;

import com.es.tjl.net.result.ApiResponseParser;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * HTTP calls of the credit store. Every call is a POST with an empty body and its parameters
 * appended to the URL. Replies are {"resultCode":1,"resultInfo":data}; any other resultCode is a
 * failure whose resultInfo is the message.
 */
public class CreditApi extends ApiResponseParser {

    private static final String BASE_URL = "http://action.service.example/advstat/index.php?c=creditapi&d=tjlplat";

    public static final String POINTS_URL = BASE_URL + "&m=getpoints";
    public static final String GAME_TABS_URL = BASE_URL + "&m=gametabs";
    public static final String ANNOUNCE_URL = BASE_URL + "&m=announce";
    public static final String PROP_LIST_URL = BASE_URL + "&m=proplist";
    public static final String ZONE_LIST_URL = BASE_URL + "&m=zonelist";
    public static final String ROLE_LIST_URL = BASE_URL + "&m=rolelist";
    public static final String EXCHANGE_URL = BASE_URL + "&m=dedpoint";
    public static final String RECORDS_URL = BASE_URL + "&m=records";
    public static final String ORDER_DETAIL_URL = BASE_URL + "&m=orderdetail";

    /** resultCode of a successful reply. */
    static final int CODE_SUCCESS = 1;

    /**
     * The calls the screens make; the same as request.CreditStoreApi.
     */
    public static class CreditStoreApi extends com.es.tjl.creditstore.request.CreditStoreApi {
    }

    static void fetchPoints(Context context, String accountId, AjaxCallBack<String> callBack) {
        AjaxParams params = new AjaxParams();
        params.put("accountid", accountId);
        post(context, POINTS_URL, params, callBack);
    }

    static void fetchGameTabs(Context context, AjaxCallBack<String> callBack) {
        post(context, GAME_TABS_URL, null, callBack);
    }

    static void fetchAnnounces(Context context, AjaxCallBack<String> callBack) {
        post(context, ANNOUNCE_URL, null, callBack);
    }

    /**
     * page counts from 1.
     */
    static void fetchProps(Context context, String accountId, int gameTypeId, int page, AjaxCallBack<String> callBack) {
        AjaxParams params = new AjaxParams();
        params.put("accountid", accountId);
        params.put("gametypeid", String.valueOf(gameTypeId));
        params.put("page", String.valueOf(page));
        post(context, PROP_LIST_URL, params, callBack);
    }

    static void fetchZones(Context context, String goodId, AjaxCallBack<String> callBack) {
        AjaxParams params = new AjaxParams();
        params.put("goodid", goodId);
        post(context, ZONE_LIST_URL, params, callBack);
    }

    static void fetchRoles(Context context, int gameTypeId, String accountId, int areaId, AjaxCallBack<String> callBack) {
        AjaxParams params = new AjaxParams();
        params.put("gametypeid", String.valueOf(gameTypeId));
        params.put("accountid", accountId);
        params.put("areaid", String.valueOf(areaId));
        post(context, ROLE_LIST_URL, params, callBack);
    }

    static void exchange(Context context, int gameTypeId, String accountId, int areaId, int gameUserId,
                         String goodId, int count, AjaxCallBack<String> callBack) {
        AjaxParams params = new AjaxParams();
        params.put("gametypeid", String.valueOf(gameTypeId));
        params.put("accountid", accountId);
        params.put("areaid", String.valueOf(areaId));
        params.put("gameuserid", String.valueOf(gameUserId));
        params.put("goodid", goodId);
        params.put("count", String.valueOf(count));
        post(context, EXCHANGE_URL, params, callBack);
    }

    /**
     * type 0 asks for all records.
     */
    static void fetchRecords(Context context, String accountId, int type, AjaxCallBack<String> callBack) {
        AjaxParams params = new AjaxParams();
        params.put("accountid", accountId);
        params.put("type", String.valueOf(type));
        post(context, RECORDS_URL, params, callBack);
    }

    static void fetchOrderDetail(Context context, String accountId, String creditId, AjaxCallBack<String> callBack) {
        AjaxParams params = new AjaxParams();
        params.put("accountid", accountId);
        params.put("creditid", creditId);
        post(context, ORDER_DETAIL_URL, params, callBack);
    }

    private static void post(Context context, String url, AjaxParams params, AjaxCallBack<String> callBack) {
        postRequest(context, appendParams(url, params), null, callBack);
    }
}
