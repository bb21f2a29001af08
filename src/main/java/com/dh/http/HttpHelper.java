/*
 * Shared GET helper: it checks connectivity first and otherwise sends the request through
 * FinalHttp.
 */
package com.dh.http;

import android.content.Context;

import com.es.appstore.util.DeviceNetwork;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 
 * @describe <b>HttpHelper</b>
 * <p>
 * 		封装Http请求
 * 
 */
public class HttpHelper {
	
	protected static void httpGet(Context context, String url,
			AjaxParams params, AjaxCallBack<? extends Object> ajaxCallBack) {
		if (!DeviceNetwork.getInstance(context).isNetworkConnected()) {
			// Fails synchronously with -1102 and a null Throwable, before any onStart, so
			// callbacks have to accept a null Throwable.
			ajaxCallBack.onFailure(null, -1102, "no network");
		} else {
			FinalHttp fh = new FinalHttp();
			// Each request gets a new FinalHttp with a timeout of 5000.
			fh.configTimeout(5000);
			fh.get(url, params, ajaxCallBack);
		}
	}

}
