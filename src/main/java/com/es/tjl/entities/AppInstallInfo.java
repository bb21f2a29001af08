/*
 * Pairs an app's AppInfo2 with its APK File; the accessors store and return both without checks.
 */
package com.es.tjl.entities;

import com.es.tjl.appstore.model.AppInfo2;

import java.io.File;

public class AppInstallInfo {
	private AppInfo2 appInfo;
	private File apkFile;
	
	public AppInfo2 getAppInfo() {
		return appInfo;
	}
	public void setAppInfo(AppInfo2 appInfo) {
		this.appInfo = appInfo;
	}
	public File getApkFile() {
		return apkFile;
	}
	public void setApkFile(File apkFile) {
		this.apkFile = apkFile;
	}


	
}
