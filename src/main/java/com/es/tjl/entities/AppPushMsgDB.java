package com.es.tjl.entities;

import net.tsz.afinal.annotation.sqlite.Key;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.db.sqlite.ObjectJson;

/**
 * A push held back at night (push switch on), kept unread in noticemsg.DB until HomeActivity
 * dispatches it. account, pushId and pushType tell pushes apart; isRead is 0 or 1.
 */
@Table(name = "dh_notice_msg")
public class AppPushMsgDB extends ObjectJson {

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
	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
}
