/*
 * Decodes a fixed-layout reply into a holder with only getters. parse skips a six-byte header,
 * reads two ints through Util.swapInt and a 56-byte account field, and hands them to the private
 * constructor, so parse is the only way to get an instance.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AccountFlagResponse {
	private int returnFlag = -1;
	private int appFlag = -1;
	private String account = null;

	private AccountFlagResponse(int returnFlag, int appFlag, String account) {
		this.returnFlag = returnFlag;
		this.account = account;
		this.appFlag = appFlag;
	}

	public static AccountFlagResponse parse(byte[] data) {
		// Layout after the header is return flag at 6-9, app flag at 10-13 and account at 14-69,
		// so data shorter than 70 bytes makes a get throw BufferUnderflowException, and data under
		// 6 bytes makes the reposition throw IllegalArgumentException.
		ByteBuffer byteBuffer = ByteBuffer.allocate(data.length);
		byteBuffer.put(data);
		((Buffer) byteBuffer).position(6);
		int returnFlag = Util.swapInt(byteBuffer.getInt());
		int appFlag = Util.swapInt(byteBuffer.getInt());

		byte[] accountData = new byte[56];
		byteBuffer.get(accountData);
		String account = Util.bytesToString(accountData);
		return new AccountFlagResponse(returnFlag, appFlag, account);
	}

	public int getReturnFlag() {
		return returnFlag;
	}
	
	public int getAppFlag() {
		return appFlag;
	}

	public String getAccount() {
		return account;
	}
	
	public void logFields() {
		Log.e("-            mReturnFlag:" + returnFlag);
		Log.e("-            mAppFlag----------->" + appFlag);
		Log.e("-            mAccount----------->" + account);
	}
}
