/*
 * A TypeToken subclass that fixes the generic type ArrayList<SafeModuleInfo>, so getType returns
 * the full parameterized type that Gson needs to build a typed list.
 */
package com.es.tjl.main.safe.net.request;

import com.es.tjl.main.safe.entity.SafeModuleInfo;

import java.util.ArrayList;

class ModuleListType extends com.google.gson.reflect.TypeToken<ArrayList<SafeModuleInfo>>
{
	final ModuleCallBack callback;
	
	ModuleListType(ModuleCallBack callback)
	{		
		this.callback = callback;
	}
}
