package com.es.tjl.entities;

import net.tsz.afinal.annotation.sqlite.Key;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.db.sqlite.ObjectJson;

import java.io.Serializable;

/**
 * One login of an account: when (time, "yyyy-MM-dd HH:mm:ss"), where from (ip, addr) and on which
 * platform. Exception logins reported by push are kept in loginlog.DB; logins from the server's
 * log list are only shown. isRead is 0 or 1; exception marks a login shown in red.
 */
@Table(name = "dh_login_log")
public class LoginDataLog extends ObjectJson implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	@Key
	private String account;
	@Key
	private String time;
	@Key
	private String ip;
	@Key
	private String platformName;
	private String addr;
	private int isRead;
	private boolean exception;

	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getPlatformName() {
		return platformName;
	}
	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
	public boolean getException() {
		return exception;
	}
	public void setException(boolean exception) {
		this.exception = exception;
	}

	/**
	 * The same login: same account, time, ip and platform. The address is not compared, as the
	 * server's list gives a place name where a push gives an area code.
	 */
	public boolean isSame(LoginDataLog other) {
		return other != null && equal(account, other.account) && equal(time, other.time)
				&& equal(ip, other.ip) && equal(platformName, other.platformName);
	}

	private static boolean equal(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
