package com.es.tjl.main.safe.listener;

import com.es.app.callback.Callback;
import com.es.tjl.main.safe.entity.SafeModuleInfo;

import java.util.ArrayList;

/**
 * 安全页面，模块监听器
 *
 */
public class ModuleListener implements Callback<ArrayList<SafeModuleInfo>>
{
	public ModuleListener()
	{
		
	}
	
	@Override
	public void onLoaded(ArrayList<SafeModuleInfo> result)
	{
		
	}
	
	@Override
	public void onFailure(int errorCode, String msg)
	{
    }
}
