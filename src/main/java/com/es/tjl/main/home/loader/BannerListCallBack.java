/*
 * Same flow as the other loader callbacks, for banners. The body is parsed into a list of
 * BannerInfo with StoreHttpClient.parseList, and the result code decides whether
 * BannerListCallback gets the list or the code and message. Transport failures go straight to
 * onFailure.
 */
package com.es.tjl.main.home.loader;

import java.lang.reflect.Type;
import java.util.ArrayList;

import com.es.tjl.net.result.ApiResult;
import com.es.tjl.store.callback2.BannerListCallback;
import com.es.tjl.store.entities.BannerInfo;
import com.es.tjl.store.api.StoreHttpClient;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Banner接口的异步回调
 */
final class BannerListCallBack extends AjaxCallBack<String> {

	final BannerListCallback listener;

	BannerListCallBack(final BannerListCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(final String responseStr) {
		handleResponse(responseStr);
	}

	public void handleResponse(final String responseStr) {
		super.onSuccess(responseStr);
		// A TypeToken subclass carries the full ArrayList<BannerInfo> type, which a class literal
		// cannot express because generics are erased. This lets parseList build typed elements.
		final Type resultClass = new BannerListTypeToken(this).getType();
		final ApiResult result = StoreHttpClient.parseList(responseStr, resultClass);
		if (result.getCode() == 0) {
			if (listener != null)
				listener.onSuccess((ArrayList<BannerInfo>) result.getData());
		}
		else {
			if (listener != null)
				listener.onFailure(result.getCode(), result.getMessage());
		}
	}

	@Override
	public void onFailure(final Throwable t, final int errorNo, final String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		if (listener != null)
			listener.onFailure(errorNo, strMsg);
	}
}
