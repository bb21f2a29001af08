/*
 * Holds one server address as a serializable entity: an IP string and an int port, with plain
 * getters and setters that store values unchecked.
 */
package com.dh.friendsdk.net.http.entities;

import com.dh.friendsdk.entities.BaseEntity;

public class TcpAddr extends BaseEntity {

	private static final long serialVersionUID = 111013720735590489L;
	
	private String AddrIP;
	private int AddrPort;
	public String getAddrIP() {
		return AddrIP;
	}
	public void setAddrIP(String addrIP) {
		AddrIP = addrIP;
	}
	public int getAddrPort() {
		return AddrPort;
	}
	public void setAddrPort(int addrPort) {
		AddrPort = addrPort;
	}
	
	
}
