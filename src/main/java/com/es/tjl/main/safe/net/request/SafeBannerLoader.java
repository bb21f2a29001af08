/*
 * Static entry points for the safe screen. Each one wraps the caller's listener in the matching
 * callback and starts the request through SafeHttp; results arrive later on that listener.
 */
package com.es.tjl.main.safe.net.request;

import android.app.Activity;

import com.es.tjl.main.safe.listener.BannerListener;
import com.es.tjl.main.safe.listener.ModuleListener;

public class SafeBannerLoader
{
	public static void loadBanners(Activity activity, BannerListener listener)
	{
		BannerCallBack callBack = new BannerCallBack(listener);
		SafeHttp.loadBanner(activity, callBack);
	}
	
	public static void loadModules(Activity activity, ModuleListener listener)
	{
		ModuleCallBack callBack = new ModuleCallBack(listener);
		// Module entries come from the enter endpoint, which is requested with POST.
		SafeHttp.loadEnter(activity, callBack);
	}
}
