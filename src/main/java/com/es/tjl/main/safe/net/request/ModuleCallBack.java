/*
 * Adapts the HTTP library's string callback to a ModuleListener. On success, SafeHttp.parseList
 * parses the body into a SafeModuleInfo list using a ModuleListType token. The list goes to
 * onLoaded only when the result code is 0. Any other code, and any transport failure, goes to
 * onFailure. With a null listener, every outcome is dropped silently.
 */
package com.es.tjl.main.safe.net.request;

import com.es.tjl.main.safe.entity.SafeModuleInfo;
import com.es.tjl.main.safe.listener.ModuleListener;
import com.es.tjl.net.result.ApiResult;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;

final class ModuleCallBack extends AjaxCallBack<String>
{
	final ModuleListener listener;
	
	ModuleCallBack(ModuleListener listener)
	{		
		this.listener = listener;
	}
	
	@Override
	public void onSuccess(String arg0)
	{
		handleSuccess(arg0);
	}

	public void handleSuccess(String arg0)
	{
		super.onSuccess(arg0);
		
		com.google.gson.reflect.TypeToken<ArrayList<SafeModuleInfo>> token = new ModuleListType(this);
		ApiResult result = SafeHttp.parseList(arg0, token.getType());
		// Code 0 is the only success. With a null listener, the else branch also skips the
		// callback, so nothing is reported.
		if(result.getCode() == 0 && listener != null)
		{
			ArrayList<SafeModuleInfo> list = (ArrayList<SafeModuleInfo>) result.getData();
			listener.onLoaded(list);
		}
		else
		{
			if(listener != null)
			{
				listener.onFailure(result.getCode(), result.getMessage());
			}
		}
	}
	
	@Override
	public void onFailure(Throwable t, int strMsg, String errorMsg)
	{
		// Transport errors pass the library's int code and message straight through, so listeners
		// see these and API result codes on the same onFailure path.
		super.onFailure(t, strMsg, errorMsg);
		
		if(listener != null)
		{
			listener.onFailure(strMsg, errorMsg);
		}
	}
}
