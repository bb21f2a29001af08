/*
 * Issues the two safe-screen HTTP requests through request helpers inherited from
 * ApiResponseParser, with no parameters. Banners are fetched with GET and module entries with
 * POST.
 */
package com.es.tjl.main.safe.net.request;

import android.content.Context;

import com.es.tjl.main.safe.net.config.SafeUrls;
import com.es.tjl.net.result.ApiResponseParser;

import net.tsz.afinal.http.AjaxCallBack;

public class SafeHttp extends ApiResponseParser
{
	public static void loadBanner(Context context, AjaxCallBack<String> callback)
	{
		getRequest(context, SafeUrls.secBannerUrl, null, callback);
	}
	
	public static void loadEnter(Context context, AjaxCallBack<String> callback)
	{
		postRequest(context, SafeUrls.enterUrl, null, callback);
	}
}
