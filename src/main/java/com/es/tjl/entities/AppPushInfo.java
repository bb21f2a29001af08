/*
 * Carries one push message's id, mode, title, content, web URL and JSON text, and the public
 * accessors drop the fields' m prefix.
 */
package com.es.tjl.entities;

import java.io.Serializable;

public class AppPushInfo implements Serializable {
	/**
	 * Keep this value fixed: serialized instances only deserialize into a class with the same
	 * serialVersionUID.
	 */
	private static final long serialVersionUID = -586138758382078817L;
	/**
	 * No field has an initializer, so the strings start as null and the ints as 0.
	 */
	private int mPushId;  //消息ID
	private int mPushMode; //推送类型
	private String mPushTitel;  //标题
	private String mPushContext; //内容
	private String mPushUrl;  //WEB地址
	private String mTempJsonContext; //JSON格式内容
	
	public int getPushId() {
		return mPushId;
	}
	public void setPushId(int pushId) {
		this.mPushId = pushId;
	}
	public int getPushMode() {
		return mPushMode;
	}
	public void setPushMode(int pushMode) {
		this.mPushMode = pushMode;
	}
	public String getPushTitel() {
		return mPushTitel;
	}
	public void setPushTitel(String pushTitel) {
		this.mPushTitel = pushTitel;
	}
	public String getPushContext() {
		return mPushContext;
	}
	public void setPushContext(String pushContext) {
		this.mPushContext = pushContext;
	}
	public String getPushUrl() {
		return mPushUrl;
	}
	public void setPushUrl(String pushUrl) {
		this.mPushUrl = pushUrl;
	}
	public String getTempJsonContext() {
		return mTempJsonContext;
	}
	public void setTempJsonContext(String tempJsonContext) {
		this.mTempJsonContext = tempJsonContext;
	}
	
	
	
}
