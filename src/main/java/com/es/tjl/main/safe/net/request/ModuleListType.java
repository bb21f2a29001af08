package com.es.tjl.main.safe.net.request;

import com.es.tjl.main.safe.entity.SafeModuleInfo;

import java.util.ArrayList;

class ModuleListType extends com.d.a.c.a_2<ArrayList<SafeModuleInfo>>
{
	final ModuleCallBack callback;
	
	ModuleListType(ModuleCallBack callback)
	{		
		this.callback = callback;
	}
}
