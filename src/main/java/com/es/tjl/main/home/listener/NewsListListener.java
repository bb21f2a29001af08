/*
 * Callback for the news list. Both methods are empty, so an instance used directly discards both
 * the list and any error; a subclass overrides what it needs.
 */
package com.es.tjl.main.home.listener;

import com.es.app.callback.Callback;
import com.es.tjl.main.home.entity.NewsInfo;

import java.util.ArrayList;

/**
 * 获取新闻列表数据的回调，数据为一个NewsInfo列表
 */
public class NewsListListener implements Callback<ArrayList<NewsInfo>> {

	@Override
	public void onSuccess(ArrayList<NewsInfo> responseValue) {
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
	}

}
