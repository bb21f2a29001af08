/*
 * Callback for ad data whose onSuccess and onFailure have empty bodies. Used as is, it ignores
 * both outcomes; a subclass overrides the cases it needs.
 */
package com.es.tjl.main.home.listener;

import com.es.app.callback.Callback;
import com.es.tjl.main.home.entity.AdInfo;

/**
 * 获取广告数据的回调，数据为一个AdInfo对象
 */
public class AdInfoListener implements Callback<AdInfo> {

	@Override
	public void onSuccess(AdInfo responseValue) {
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
	}

}
