/*
 * A TypeToken subclass that fixes the generic type ArrayList<SafeBannerInfo>, so getType returns
 * the full parameterized type that Gson needs to build a typed list.
 */
package com.es.tjl.main.safe.net.request;

import com.es.tjl.main.safe.entity.SafeBannerInfo;

import java.util.ArrayList;

class BannerListType extends com.google.gson.reflect.TypeToken<ArrayList<SafeBannerInfo>>
{
	final BannerCallBack callback;
	
	BannerListType(BannerCallBack callback)
	{		
		this.callback = callback;
	}
}
