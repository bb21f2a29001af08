/*
 * Carries a response: an int result code in Return and a list of TcpAddr entries in TownSvrAddr,
 * each an IP and port; the accessors only store and return the values.
 */
package com.dh.friendsdk.net.http.entities;

import com.dh.friendsdk.entities.BaseEntity;

import java.util.List;

public class TcpAddrRet extends BaseEntity {

	private static final long serialVersionUID = -1864000743289882768L;
	
	private int Return;
	private List<TcpAddr> TownSvrAddr;
	
	public int getReturn() {
		return Return;
	}
	public void setReturn(int return1) {
		Return = return1;
	}
	public List<TcpAddr> getTownSvrAddr() {
		return TownSvrAddr;
	}
	public void setTownSvrAddr(List<TcpAddr> townSvrAddr) {
		TownSvrAddr = townSvrAddr;
	}
}
