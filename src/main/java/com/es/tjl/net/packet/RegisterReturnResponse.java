/*
 * Parses a reply whose single payload is an int return code following a six-byte header; the
 * private constructor leaves parse as the only factory.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class RegisterReturnResponse {
	private int returnCode = -1;

	private RegisterReturnResponse(int returnCode) {
		this.returnCode = returnCode;
	}

	public static RegisterReturnResponse parse(byte[] data) {
		ByteBuffer byteBuffer = ByteBuffer.allocate(data.length);
		// Data must reach byte 9, the last byte of the code, or getInt throws
		// BufferUnderflowException.
		byteBuffer.put(data);
		((Buffer) byteBuffer).position(6);
		int val = Util.swapInt(byteBuffer.getInt());
		return new RegisterReturnResponse(val);
	}

	public int getReturnCode() {
		return returnCode;
	}
	
	public void logFields() {
		Log.e("-            mReturn:" + returnCode);
	}
}
