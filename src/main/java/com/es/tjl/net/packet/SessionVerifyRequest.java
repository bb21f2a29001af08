/*
 * Builds a 34-byte request from a session id and a verify code. The constructor writes the
 * six-byte header, whose first short, 32, is the size minus two. toBytes places each non-null
 * field at its offset in the same kept buffer.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.tjl.protocol.Encodable;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class SessionVerifyRequest implements Encodable {
	private static final int sessionOffset = 6;
	private static final int verifyCodeOffset = 24;
	private ByteBuffer buffer = ByteBuffer.allocate(34);
	private byte[] connectSessionId = null;
	private String verifyCode = null;

	public SessionVerifyRequest() {
		buffer.putShort((short) 32);
		buffer.putShort(Util.swapShort((short) 59));
		buffer.putShort(Util.swapShort((short) 0));
	}

	@Override
	public byte[] toBytes() {

		if (connectSessionId != null) {
			((Buffer) buffer).position(sessionOffset);
			// The id is padded with zeros to its 18-byte slot (6-23), so a shorter id still clears
			// the slot, and a longer one throws BufferOverflowException.
			ByteBuffer byteBuffer = ByteBuffer.allocate(18);
			byteBuffer.put(connectSessionId);
			buffer.put(byteBuffer.array());
		}
		if (verifyCode != null) {
			((Buffer) buffer).position(verifyCodeOffset);
			// The code is written unpadded into the 10 bytes left (24-33). A shorter code leaves
			// earlier bytes after it, and a longer one throws BufferOverflowException.
			buffer.put(verifyCode.getBytes());
		}
		// Returns the backing array itself, so a later toBytes() changes arrays already handed out.
		return buffer.array();
	}
	
	public void setConnectSessionId(byte[] connectSessionId) {
		this.connectSessionId = connectSessionId;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public void logFields() {
		Log.e("-            mConnectSessionId:" + connectSessionId);
		Log.e("-            mVerifyCode:" + verifyCode);
	}
}
