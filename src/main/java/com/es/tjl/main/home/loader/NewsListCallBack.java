/*
 * Adapts the HTTP string callback to NewsListListener. The body is parsed into a list of NewsInfo
 * with parseList, and code 0 delivers the list while any other code sends the code and message.
 * Transport failures are passed through unchanged, and a null listener drops everything.
 */
package com.es.tjl.main.home.loader;

import java.lang.reflect.Type;
import java.util.ArrayList;

import com.es.tjl.main.home.entity.NewsInfo;
import com.es.tjl.main.home.listener.NewsListListener;
import com.es.tjl.net.result.ApiResult;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 新闻列表接口的异步回调
 */
final class NewsListCallBack extends AjaxCallBack<String> {

	final NewsListListener listener;

	NewsListCallBack(final NewsListListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(final String responseStr) {
		handleResponse(responseStr);
	}

	public void handleResponse(final String responseStr) {
		super.onSuccess(responseStr);
		// The token supplies the generic type ArrayList<NewsInfo>, which erasure would otherwise
		// lose, so the list elements are built as NewsInfo.
		final Type resultClass = new NewsListTypeToken(this).getType();
		final ApiResult result = HomeRequests.parseList(responseStr, resultClass);
		if (result.getCode() == 0) {
			if (listener != null)
				listener.onSuccess((ArrayList<NewsInfo>) result.getData());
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
