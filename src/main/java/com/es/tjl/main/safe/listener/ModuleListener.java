/*
 * Callback base class for module list loading; both methods are empty, so a caller subclasses it
 * and overrides only the outcomes it needs.
 */
package com.es.tjl.main.safe.listener;

import com.es.tjl.main.safe.entity.SafeModuleInfo;

import java.util.ArrayList;

/**
 * 安全页面，模块监听器
 *
 */
public class ModuleListener
{
	public ModuleListener()
	{
		
	}
	
	public void onLoaded(ArrayList<SafeModuleInfo> result)
	{
		
	}
	
	public void onFailure(int errorCode, String msg)
	{
    }
}
