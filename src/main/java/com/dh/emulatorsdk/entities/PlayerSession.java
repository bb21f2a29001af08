package com.dh.emulatorsdk.entities;

import com.dh.friendsdk.entities.BaseEntity;

/**
 * Answer of /Session: the player's id and session. EmulatorSDK adds the app id, the device IP and
 * the sign before handing it on as JSON.
 */
public class PlayerSession extends BaseEntity {

	private static final long serialVersionUID = 7720981466315304926L;

	private int PlayerID;
	private String Session;
	private String IP;
	private int AppId;
	private String Sign;

	public int getPlayerID() {
		return PlayerID;
	}
	public String getSession() {
		return Session;
	}
	public String getIP() {
		return IP;
	}
	public void setIP(String iP) {
		IP = iP;
	}
	public int getAppId() {
		return AppId;
	}
	public void setAppId(int appId) {
		AppId = appId;
	}
	public void setSign(String sign) {
		Sign = sign;
	}
}
