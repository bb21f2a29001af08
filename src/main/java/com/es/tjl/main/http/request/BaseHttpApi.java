/*
 * Posts a form request with a 5000 ms timeout, or fails at once when offline.
 */
package com.es.tjl.main.http.request;

import android.content.Context;

import com.es.tjl.app.AppContent;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class BaseHttpApi {
	
	protected static void sendRequest(Context context, String url, AjaxParams param, AjaxCallBack<? extends Object> cb) {
		int networkType = ((AppContent) context.getApplicationContext()).getNetworkType();
		// A network type of 0 or below counts as offline: the callback gets code -1111 and a null
		// throwable.
		if (networkType <= 0) {
			if (null != cb) {
				cb.onFailure(null, -1111, "no network");
			}
			return;
		}

		FinalHttp fh = new FinalHttp();
		fh.configTimeout(5000);
		fh.post(url, param, cb);
	}
}
