/*
 * Adapts a string HTTP callback to AnimationCallback. EffectApi parses the body into an ApiResult,
 * and code 0 passes its data on as an Animation. Any other code, or a transport failure, goes to
 * onFailure with that code and message.
 */
package com.es.tjl.main.http.request;

import com.es.tjl.main.http.callback.AnimationCallback;
import com.es.tjl.main.http.entities.Animation;
import com.es.tjl.net.result.ApiResult;

import net.tsz.afinal.http.AjaxCallBack;

final class AnimationCallBack extends AjaxCallBack<String> {

	final AnimationCallback listener;

	AnimationCallBack(AnimationCallback listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onSuccess(String t) {
		handleResponse(t);
	}

	public void handleResponse(String t) {
		super.onSuccess(t);

		ApiResult data = EffectApi.parseObject(t, Animation.class);
		if (data.getCode() == 0) {
			// success
			if (null != listener) {
				// The cast assumes parseObject built an Animation when the code is 0.
				listener.onSuccess((Animation) data.getData());
			}
		} else {
			// fail
			if (null != listener) {
				listener.onFailure(data.getCode(), data.getMessage());
			}
		}
	}

	@Override
	public void onFailure(Throwable t, int strMsg, String errMsg) {
		super.onFailure(t, strMsg, errMsg);
		if (null != listener) {
			listener.onFailure(strMsg, errMsg);
		}
	}
}
