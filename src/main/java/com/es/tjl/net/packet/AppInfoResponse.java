/*
 * Decodes a reply holding a return code and four fixed-width fields into a holder with only
 * getters, built only by parse. Three fields become strings through Util.bytesToString, while the
 * session stays raw bytes. logFields prints only the session's length, so its contents never reach
 * the log.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AppInfoResponse {
	private int returnCode = -1;
	private String appSeed = null;
	private String appSerialNumber = null;
	private byte[] appSession = null;
	private String serverTime = null;
	
	private AppInfoResponse(int returnCode, String appSeed,
			String appSerialNumber, byte[] appSession, String serverTime) {
		this.returnCode = returnCode;
		this.appSeed = appSeed;
		this.appSerialNumber = appSerialNumber;
		this.appSession = appSession;
		this.serverTime = serverTime;
	}

	public int getReturnCode()
	{
		return returnCode;
	}
	
	public String getAppSeed()
	{
		return appSeed;
	}
	
	public String getAppSerialNumber()
	{
		return appSerialNumber;
	}
	
	public byte[] getAppSession()
	{
		return appSession;
	}
	
	public String getServerTime()
	{
		return serverTime;
	}

	public static AppInfoResponse parse(byte[] data) {
		ByteBuffer byteBuffer = ByteBuffer.allocate(data.length);
		byteBuffer.put(data);
		((Buffer) byteBuffer).position(6);
		
		// The field widths give the layout: return code 6-9, seed 10-21, serial number 22-39,
		// session 40-57, server time 58-81. Data shorter than 82 bytes therefore makes a get throw
		// BufferUnderflowException.
		byte[] seedData = new byte[12];
		byte[] snData = new byte[18];
		byte[] sesData = new byte[18];
		byte[] timeData = new byte[24];
		
		int returnCode = Util.swapInt(byteBuffer.getInt());
		
		byteBuffer.get(seedData);
		byteBuffer.get(snData);
		byteBuffer.get(sesData);
		byteBuffer.get(timeData);
		
		String appSeed = Util.bytesToString(seedData);
		String appSerialNumber = Util.bytesToString(snData);
		String serverTime = Util.bytesToString(timeData);
		// sesData is passed on as is, so getAppSession returns the array that parse filled, not a
		// copy.
		return new AppInfoResponse(returnCode, appSeed, appSerialNumber, sesData, serverTime);
	}
	
	public void logFields() {
		Log.e("-            mReturn:" + returnCode);
		Log.e("-            mAppSeed:" + appSeed);
		Log.e("-            mAppSerialNumber:" + appSerialNumber);
		Log.e("-            mAppSession:******(" + appSession.length + ")");
		Log.e("-            mServerTime:" + serverTime);
	}
}
