/*
 * Both methods do nothing, so results reach a caller only through a subclass that overrides them.
 */
package com.dh.friendsdk.net.http.callbacks;

import com.dh.friendsdk.net.http.entities.TcpAddr;

import java.util.List;

/**
 * TCP地址结果回调
 * 
 */
public class TcpAddrCallback implements Callback<List<TcpAddr>> {

	@Override
	public void onSuccess(List<TcpAddr> result) {
		
	}

	@Override
	public void onError(int code, String message) {
		
	}
	
}
