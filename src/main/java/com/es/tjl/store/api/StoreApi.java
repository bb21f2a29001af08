/*
 * Gives callers static entry points that pair each store request with the adapter that parses its
 * response. Each method wraps the caller's listener in the matching AjaxCallBack subclass and
 * passes it to StoreHttpClient. The listener therefore only ever sees a typed result, or a code
 * with a message. reportPageStat sends no callback, so its outcome is never observed.
 */
package com.es.tjl.store.api;

import android.app.Activity;
import android.content.Context;

import com.es.tjl.store.callback2.AppInfoCallback;
import com.es.tjl.store.callback2.AppListCallback;
import com.es.tjl.store.callback2.BannerListCallback;
import com.es.tjl.store.callback2.CodeInfoCallback;
import com.es.tjl.store.callback2.CodeInfoQueryCallback;
import com.es.tjl.store.callback2.GiftInfoCallback;

/**
 * Entry points for the app store API calls.
 */
public class StoreApi {

    public static void loadBanners(Activity activity, final BannerListCallback listener) {
        StoreHttpClient.fetchBanners(activity, new BannerCallback(listener));
    }

    /**
     * dragTimes is sent as the dragtimes parameter of the app-center request.
     */
    public static void loadAppList(Activity activity, int dragTimes, final AppListCallback listener) {
        StoreHttpClient.fetchAppCenter(activity, dragTimes, new AppListRequestCallback(listener));
    }

    public static void loadAppInfo(Activity activity, String apkName, final AppInfoCallback listener) {
        StoreHttpClient.fetchAppInfo(activity, apkName, new AppInfoRequestCallback(listener));
    }

    public static void loadGiftInfo(Activity activity, int giftId, final GiftInfoCallback listener) {
        StoreHttpClient.fetchGiftInfo(activity, giftId, new GiftInfoRequestCallback(listener));
    }

    /**
     * queryGift and drawGift send the same giftid, account and appserial values; only the endpoint
     * differs, the query one carrying queryflag=1.
     */
    public static void queryGift(Activity activity, int giftId, String account, String appSerial,
                                 final CodeInfoQueryCallback listener) {
        StoreHttpClient.queryGift(activity, giftId, account, appSerial, new GiftQueryCallback(listener));
    }

    public static void drawGift(Activity activity, int giftId, String account, String appSerial,
                                final CodeInfoCallback listener) {
        StoreHttpClient.drawGift(activity, giftId, account, appSerial, new GiftDrawCallback(listener));
    }

    /**
     * A type other than 0, 1 or 2 matches no branch in StoreHttpClient, so the request is posted
     * with an empty URL.
     */
    public static void reportPageStat(Context context, int downId, int type) {
        // type: 0: download
        // 1: gift
        // 2: install
        StoreHttpClient.reportPageStat(context, downId, type);
    }
}
