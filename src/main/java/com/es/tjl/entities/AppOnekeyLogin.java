/*
 * Holds one-key login data: an int token, a verification code, validity text, a platform name and
 * an account id, and it extends afinal's ObjectJson.
 */
package com.es.tjl.entities;

import net.tsz.afinal.db.sqlite.ObjectJson;

public class AppOnekeyLogin extends ObjectJson {
	/**TOKEN*/
	private int token;
	/**验证码*/
	private String verifyCode;
	/**有效期*/
	private String limitTime;
	/**渠道名称*/
	private String platformName;
	/**账号ID*/
	private int accountId;
	
	public int getToken() {
		return token;
	}
	public void setToken(int token) {
		this.token = token;
	}
	public String getVerifyCode() {
		return verifyCode;
	}
	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
	/**
	 * The validity is kept as a String, and nothing here parses or checks its format.
	 */
	public String getLimitTime() {
		return limitTime;
	}
	public void setLimitTime(String limitTime) {
		this.limitTime = limitTime;
	}
	public String getPlatformName() {
		return platformName;
	}
	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}
	public int getAccountId() {
		return accountId;
	}
	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}
	

}
