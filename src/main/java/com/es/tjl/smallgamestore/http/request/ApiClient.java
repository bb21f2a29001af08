package com.es.tjl.smallgamestore.http.request;

import android.content.Context;

import com.es.tjl.smallgamestore.http.api.ApiUrls;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class ApiClient extends HttpClient {
	public static void getGame(Context context, String appserial,
			AjaxCallBack<String> ajaxCallBack) {
		AjaxParams params = new AjaxParams();
		params.put("appserial", appserial);
		getRequest(context, ApiUrls.gameUrl, params, ajaxCallBack);
	}

	public static void getBanners(Context context,
			AjaxCallBack<String> ajaxCallBack) {
		postRequest(context, ApiUrls.bannerUrl, null, ajaxCallBack);
	}

	public static void getSupports(Context context, String gameid,
			String appserial, AjaxCallBack<String> ajaxCallBack) {
		AjaxParams params = new AjaxParams();
		params.put("c", "precall");
		params.put("m", "gsupports");
		params.put("d", "tjlplat");
		params.put("gameid", gameid);
		params.put("appserial", appserial);
		getRequest(context, ApiUrls.supportsUrl, params, ajaxCallBack);
	}
}
