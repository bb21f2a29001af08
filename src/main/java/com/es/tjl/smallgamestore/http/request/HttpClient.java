package com.es.tjl.smallgamestore.http.request;

import android.content.Context;

import com.es.tjl.app.AppContent;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class HttpClient {
	protected static void postRequest(Context context, String suburl,
			AjaxParams params, AjaxCallBack<? extends Object> ajaxCallBack) {
		int nt = ((AppContent)context.getApplicationContext()).getNetworkType();
		// a network type of zero or less means there is no connection
		if (nt <= 0) {
			if (ajaxCallBack != null) {
				ajaxCallBack.onFailure(null, -1111, "no network");
			}
		} else {
			FinalHttp finalHttp = new FinalHttp();
			finalHttp.configTimeout(5000);
			finalHttp.post(suburl, params, ajaxCallBack);
		}
	}

	protected static void getRequest(Context context, String suburl,
			AjaxParams params, AjaxCallBack<? extends Object> ajaxCallBack) {
		int nt = ((AppContent)context.getApplicationContext()).getNetworkType();
		if (nt <= 0) {
			if (ajaxCallBack != null) {
				ajaxCallBack.onFailure(null, -1111, "no network");
			}
		} else {
			FinalHttp finalHttp = new FinalHttp();
			finalHttp.configTimeout(5000);
			finalHttp.get(suburl, params, ajaxCallBack);
		}
	}
}
