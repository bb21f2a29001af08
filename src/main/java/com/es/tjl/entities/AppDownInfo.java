/*
 * Groups one app's AppInfo2, its download callback and the afinal HttpHandler for the File
 * download, so they travel as one object. The accessors only store and return references, with no
 * checks.
 */
package com.es.tjl.entities;

import com.es.tjl.appstore.model.AppInfo2;
import com.es.tjl.down.BaseDownloadCallBack;

import java.io.File;

import net.tsz.afinal.http.HttpHandler;

public class AppDownInfo {
	private AppInfo2 appInfo;
	private BaseDownloadCallBack callBack;
    private HttpHandler<File> httpHandler;
    
	public AppInfo2 getAppInfo() {
		return appInfo;
	}
	public void setAppInfo(AppInfo2 appInfo) {
		this.appInfo = appInfo;
	}
	public BaseDownloadCallBack getCallBack() {
		return callBack;
	}
	public void setCallBack(BaseDownloadCallBack callBack) {
		this.callBack = callBack;
	}
	public HttpHandler<File> getHttpHandler() {
		return httpHandler;
	}
	public void setHttpHandler(HttpHandler<File> httpHandler) {
		this.httpHandler = httpHandler;
	}
    
	
}
