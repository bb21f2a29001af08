/*
 * Static entry points for the home screen's three data loads. Each method wraps the caller's
 * listener in the matching loader callback and hands it to HomeRequests, so parsing and routing of
 * the response happen in those callbacks.
 */
package com.es.tjl.main.home.loader;

import android.app.Activity;

import com.es.tjl.main.home.listener.AdInfoListener;
import com.es.tjl.main.home.listener.NewsListListener;
import com.es.tjl.store.callback2.BannerListCallback;

/**
 * 首页数据操作类
 */
public class HomeDataLoader {

	public static void loadAdInfo(final Activity activity, final AdInfoListener listener) {
		HomeRequests.requestAd(activity, new AdInfoCallBack(listener));
	}

	public static void loadNewsList(final Activity activity, final int pageIndex, final NewsListListener listener) {
		// pageIndex is passed through unchanged as the page to request.
		HomeRequests.requestInfo(activity, pageIndex, new NewsListCallBack(listener));
	}

	public static void loadBanners(final Activity activity, final BannerListCallback listener) {
		HomeRequests.requestBanner(activity, new BannerListCallBack(listener));
	}

}
