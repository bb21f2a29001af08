/*
 * Posts to the boot URL with no parameters; the callback gets the raw body, or an error such as
 * -1111 when offline.
 */
package com.es.tjl.main.http.request;

import android.content.Context;

import com.es.tjl.main.http.url.ApiUrls;

import net.tsz.afinal.http.AjaxCallBack;

public class BootImageApi extends BaseHttpApi {

	public static void requestBootImage(Context context, AjaxCallBack<String> callBack) {
		sendRequest(context, ApiUrls.BOOT_URL, null, callBack);
	}
}
