package com.es.tjl.entities;

import net.tsz.afinal.db.sqlite.ObjectJson;

/**
 * The JSON of a web page push (mode 3): the page to open (webTitle, webTargetUrl), the picture
 * shown in the message list (showImageUrl), and what a share carries (shareTitle, shareContext,
 * shareImageUrl).
 */
public class AppPushMsgURL extends ObjectJson {

	private String webTitle;
	private String showImageUrl;
	private String webTargetUrl;
	private String shareImageUrl;
	private String shareTitle;
	private String shareContext;

	public String getWebTitle() {
		return webTitle;
	}
	public String getShowImageUrl() {
		return showImageUrl;
	}
	public String getWebTargetUrl() {
		return webTargetUrl;
	}
	public String getShareImageUrl() {
		return shareImageUrl;
	}
	public String getShareTitle() {
		return shareTitle;
	}
	public String getShareContext() {
		return shareContext;
	}
}
