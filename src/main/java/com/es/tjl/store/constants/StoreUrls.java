/*
 * Fixed endpoint URLs for each store request. Each one already holds its own routing query
 * parameters, and StoreHttpClient adds the per-call values through appendParams.
 */
package com.es.tjl.store.constants;

public class StoreUrls {

    public static final String BANNER_URL = "http://action.store.example/advstat/tjlapi/appbanner.php?ostype=1";
    // 应用列表
    public static final String APP_CENTER_URL = "http://action.store.example/advstat/tjlapi/appcenter.php?ostype=1";
    // 礼包抽奖初始化
    public static final String INIT_DRAW_URL = "http://action.store.example/advstat/index.php?c=downapi&m=initdraw&d=tjlplat";
    /**
     * This and DRAW_GIFT_QUERY_URL hit the same action; the query form differs only by
     * queryflag=1.
     */
    public static final String DRAW_GIFT_URL = "http://action.store.example/advstat/index.php?c=downapi&m=drawgift&d=tjlplat";
    // 查询是否领取过礼包
    public static final String DRAW_GIFT_QUERY_URL = "http://action.store.example/advstat/index.php?c=downapi&m=drawgift&d=tjlplat&queryflag=1";

    // 统计
    public static final String PAGESTAT_DOWN_URL = "http://action.store.example/advstat/index.php?c=downapi&m=pagestat&d=tjlplat&from=down";
    /**
     * The three page-stat URLs differ only in their from value, and reportPageStat picks one by
     * type 0, 1 or 2.
     */
    public static final String PAGESTAT_GIFT_URL = "http://action.store.example/advstat/index.php?c=downapi&m=pagestat&d=tjlplat&from=gift";
    public static final String PAGESTAT_INSTALL_URL = "http://action.store.example/advstat/index.php?c=downapi&m=pagestat&d=tjlplat&from=install";

    /**
     * Used by fetchAppInfo, which adds the apkname parameter.
     */
    public static final String INIT_DOWN_URL = "http://action.store.example/advstat/index.php?c=downapi&m=initdown&d=tjlplat";

}
