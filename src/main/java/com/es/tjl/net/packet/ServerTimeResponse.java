/*
 * Decodes a reply that carries a 24-byte server time string right after the six-byte header, with
 * no return code in between; parse is the only way to build one.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ServerTimeResponse {
	String serverTime = null;

	private ServerTimeResponse(String serverTime) {
		this.serverTime = serverTime;
	}

	public static ServerTimeResponse parse(byte[] data) {
		ByteBuffer byteBuffer = ByteBuffer.allocate(data.length);
		byteBuffer.put(data);
		((Buffer) byteBuffer).position(6);
		byte[] serverTimeData = new byte[24];
		// The time spans bytes 6-29, so data shorter than 30 bytes makes the get throw
		// BufferUnderflowException.
		byteBuffer.get(serverTimeData);
		String serverTime = Util.bytesToString(serverTimeData);
		return new ServerTimeResponse(serverTime);
	}
	
	public String getServerTime() {
		return serverTime;
	}
	
	public void logFields() {
		Log.e("-            mServerTime:" + serverTime);
	}

}
