package com.es.tjl.entities;

import net.tsz.afinal.annotation.sqlite.Key;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.db.sqlite.ObjectJson;

import java.io.Serializable;

/**
 * One received push, kept in newslogmsg.DB for the message centre. account, pushId and pushType
 * tell pushes apart, so a push that comes again is found as the stored one. pushTime is in epoch
 * milliseconds; isRead is 0 or 1.
 */
@Table(name = "dh_AppPushMsgLogDB")
public class AppPushMsgLogDB extends ObjectJson implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	@Key
	private int account;
	@Key
	private int pushId;
	@Key
	private int pushType;
	private int version;
	private String pushText;
	private String url;
	private int isRead;
	private long pushTime;

	public int getAccount() {
		return account;
	}
	public void setAccount(int account) {
		this.account = account;
	}
	public int getPushId() {
		return pushId;
	}
	public void setPushId(int pushId) {
		this.pushId = pushId;
	}
	public int getPushType() {
		return pushType;
	}
	public void setPushType(int pushType) {
		this.pushType = pushType;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public String getPushText() {
		return pushText;
	}
	public void setPushText(String pushText) {
		this.pushText = pushText;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public int getIsRead() {
		return isRead;
	}
	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
	public long getPushTime() {
		return pushTime;
	}
	public void setPushTime(long pushTime) {
		this.pushTime = pushTime;
	}
}
