/*
 * Adapts the HTTP library's string callback to AdInfoListener. A response body is parsed into an
 * AdInfo result and routed by its code, while transport failures are passed straight through to
 * the listener.
 */
package com.es.tjl.main.home.loader;

import com.es.tjl.main.home.entity.AdInfo;
import com.es.tjl.main.home.listener.AdInfoListener;
import com.es.tjl.net.result.ApiResult;
import com.es.tjl.net.result.ResultType;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 广告接口的异步回调
 */
final class AdInfoCallBack extends AjaxCallBack<String> {

	final AdInfoListener listener;

	AdInfoCallBack(final AdInfoListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(final String responseStr) {
		handleResponse(responseStr);
	}

	/**
	 * Public, so a body can be fed in directly as well as through onSuccess. parseResultBody with
	 * CustomObject and AdInfo.class builds the result; code 0 delivers the AdInfo, and any other
	 * code sends the server's code and message.
	 */
	public void handleResponse(final String responseStr) {
		super.onSuccess(responseStr);
		final ApiResult result = HomeRequests.parseResultBody(responseStr, ResultType.CustomObject, AdInfo.class, null);
		if (result.getCode() == 0) {
			// A null listener means the parsed result is silently dropped, in this branch and in
			// the two below.
			if (listener != null)
				listener.onSuccess((AdInfo) result.getData());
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
