/*
 * Builds the three home-screen HTTP POST requests using static helpers inherited from
 * ApiResponseParser. The loader callbacks also reach its parsers through this class.
 */
package com.es.tjl.main.home.loader;

import android.content.Context;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import com.es.tjl.main.home.urls.HomeApiUrls;
import com.es.tjl.net.result.ApiResponseParser;

public class HomeRequests extends ApiResponseParser {

	/** 请求广告相关 */
	public static void requestAd(final Context ctx, final AjaxCallBack<String> cb) {
		postRequest(ctx, HomeApiUrls.ADV_URL, null, cb);
	}

	/** 请求热点信息 */
	public static void requestInfo(final Context ctx, final int pageIndex, final AjaxCallBack<String> cb) {
		final AjaxParams params = new AjaxParams();
		// The page index travels as the dragtimes query parameter, so 3 becomes the string "3"
		// appended to INFO_URL, which already carries ostype=1. All three requests pass null as
		// postRequest's third argument.
		params.put("dragtimes", pageIndex + "");
		final String url = appendParams(HomeApiUrls.INFO_URL, params);
		postRequest(ctx, url, null, cb);
	}

	/** 请求Banner广告相关 */
	public static void requestBanner(final Context ctx, final AjaxCallBack<String> cb) {
		postRequest(ctx, HomeApiUrls.BANNER_URL, null, cb);
	}

}
