package com.es.tjl.entities;

import com.google.gson.annotations.SerializedName;

import net.tsz.afinal.db.sqlite.ObjectJson;

/**
 * The JSON of a login alert push (mode 0): {"time", "ip", "addr", "account", "platName"}. account
 * is the numeric account id; addr is an area code.
 */
public class LoginDataLog2 extends ObjectJson {

	private String time;
	private String ip;
	private String addr;
	private int account;
	@SerializedName("platName")
	private String platformName;

	public String getTime() {
		return time;
	}
	public String getIp() {
		return ip;
	}
	public String getAddr() {
		return addr;
	}
	public int getAccount() {
		return account;
	}
	public String getPlatformName() {
		return platformName;
	}
}
