/*
 * Endpoint addresses for ads, hot-topic info and banners. All three are on the same host and
 * already carry the query parameter ostype=1.
 */
package com.es.tjl.main.home.urls;

public class HomeApiUrls {

    public static final String ADV_URL = "http://action.service.example/advstat/tjlapi/adv.php?ostype=1"; // 获取广告信息

    public static final String INFO_URL = "http://action.service.example/advstat/tjlapi/info.php?ostype=1"; // 获取热点信息

    public static final String BANNER_URL = "http://action.service.example/advstat/tjlapi/tjlbanner.php?ostype=1"; // 获取Banner信息
}
