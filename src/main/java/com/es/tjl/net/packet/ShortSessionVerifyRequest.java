/*
 * Builds a 34-byte request from a session and a verify code in one buffer kept for the instance's
 * life: header at 0-5 (first short 32, the size minus two), session at 6-23 and code at 24-33.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.tjl.protocol.Encodable;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ShortSessionVerifyRequest implements Encodable {
	private static final int shortSessionOffset = 6;
	private static final int verifyCodeOffset = 24;
	private ByteBuffer buffer = ByteBuffer.allocate(34);
	private byte[] shortSession = null;
	private String verifyCode = null;

	public ShortSessionVerifyRequest() {
		buffer.putShort((short) 32);
		buffer.putShort(Util.swapShort((short) 11));
		buffer.putShort((short) 0);
	}

	@Override
	public byte[] toBytes() {
		if (shortSession != null) {
			((Buffer) buffer).position(shortSessionOffset);
			// Written unpadded, so a session shorter than 18 bytes leaves earlier bytes in the
			// rest of its slot. A longer one runs into the code slot, which is overwritten only if
			// a code is set.
			buffer.put(shortSession);
		}
		if (verifyCode != null) {
			((Buffer) buffer).position(verifyCodeOffset);
			// The code is padded to exactly the 10 bytes left, so it fills the buffer to its end;
			// a code over 10 bytes throws BufferOverflowException.
			ByteBuffer byteBuffer = ByteBuffer.allocate(10);
			byteBuffer.put(verifyCode.getBytes());
			buffer.put(byteBuffer.array());
		}
		return buffer.array();
	}

	public void setShortSession(byte[] shortSession) {
		this.shortSession = shortSession;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public void logFields() {
		Log.e("-            mShortSession:" + shortSession);
		Log.e("-            mVerifyCode:" + verifyCode);
	}
}
