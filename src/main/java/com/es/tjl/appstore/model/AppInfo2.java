package com.es.tjl.appstore.model;

import java.io.Serializable;

/**
 * An app as the upgrade and app-list screens handle it. Some fields carry other data than their
 * names say: md5 holds the summary (or the version JSON), downloadUrl the size text, versionName
 * the mark image address and category the path of the downloaded APK. appId starts as "", so
 * apps without one still compare equal by it.
 */
public class AppInfo2 implements Serializable {

	private static final long serialVersionUID = 1L;

	private String appId = "";
	private String appName;
	private String packageName;
	private String md5;
	private String description;
	private String iconUrl;
	private String versionName;
	private String downloadUrl;
	private long fileSize;
	private String category;

	public String getAppId() {
		return appId;
	}
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public String getMd5() {
		return md5;
	}
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getIconUrl() {
		return iconUrl;
	}
	public String getVersionName() {
		return versionName;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public long getFileSize() {
		return fileSize;
	}
	public String getCategory() {
		return category;
	}
}
