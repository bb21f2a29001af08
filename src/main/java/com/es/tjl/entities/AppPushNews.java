/*
 * Push entry whose msgtype is NEWS_INFO or APP_INFO, with a title, content and APK name. Each
 * setter returns this so calls can chain.
 */
package com.es.tjl.entities;

import net.tsz.afinal.db.sqlite.ObjectJson;

public class AppPushNews extends ObjectJson {

	/**新闻推送*/
	public static final int NEWS_INFO = 1;
	
	/**应用推送*/
	public static final int APP_INFO = 2;
	
	/**
	 * -1 matches neither type constant, so an unset entry stays distinct. The strings start empty,
	 * not null.
	 */
	private int msgtype = -1;
	private String title = "";
	private String cont = "";
	private String apkname ="";
	
	public int getMsgtype() {
		return msgtype;
	}
	public AppPushNews setMsgtype(int msgtype) {
		this.msgtype = msgtype;
		return this;
	}
	public String getTitle() {
		return title;
	}
	public AppPushNews setTitle(String title) {
		this.title = title;
		return this;
	}
	public String getCont() {
		return cont;
	}
	public AppPushNews setCont(String cont) {
		this.cont = cont;
		return this;
	}
	public String getApkname() {
		return apkname;
	}
	public AppPushNews setApkname(String apkname) {
		this.apkname = apkname;
		return this;
	}
	
	
}
