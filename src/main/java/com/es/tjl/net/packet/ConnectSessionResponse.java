/*
 * Decodes a reply holding a return code and an 18-byte session id into a holder built only by
 * parse; the id is kept as raw bytes.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ConnectSessionResponse {
	private int returnCode = -1;
	private byte[] connectSessionId = null;

	private ConnectSessionResponse(int returnCode, byte[] connectSessionId) {
		this.returnCode = returnCode;
		this.connectSessionId = connectSessionId;
	}

	public static ConnectSessionResponse parse(byte[] data) {
		ByteBuffer byteBuffer = ByteBuffer.allocate(data.length);
		byteBuffer.put(data);
		((Buffer) byteBuffer).position(6);
		// getInt already leaves the position at 10, and the reposition that follows pins the id to
		// bytes 10-27 either way, so data needs at least 28 bytes.
		int val = Util.swapInt(byteBuffer.getInt());
		((Buffer) byteBuffer).position(10);
		byte[] connectSessionIdData = new byte[18];
		byteBuffer.get(connectSessionIdData);
		return new ConnectSessionResponse(val, connectSessionIdData);
	}

	public int getReturnCode() {
		return returnCode;
	}

	public byte[] getConnectSessionId() {
		return connectSessionId;
	}

	public void logFields() {
		Log.e("-            mReturn:" + returnCode);
		// Concatenating the byte array logs its default object string, not the id's bytes.
		Log.e("-            mConnectSessionId:" + connectSessionId);
	}
}
