/*
 * Callback base class for banner list loading; both methods are empty, so a caller subclasses it
 * and overrides only the outcomes it needs.
 */
package com.es.tjl.main.safe.listener;

import com.es.tjl.main.safe.entity.SafeBannerInfo;

import java.util.ArrayList;

/**
 * 安全页面，广告列表监听器
 *
 */
public class BannerListener
{
	public BannerListener()
	{
		
	}
	
	public void onLoaded(ArrayList<SafeBannerInfo> result)
	{
		
	}
	
	public void onFailure(int errorCode, String msg)
	{
    }
}
