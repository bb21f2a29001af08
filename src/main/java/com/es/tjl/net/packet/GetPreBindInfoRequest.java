/*
 * Builds a 28-byte request from an account id and a login session, and its setters return this so
 * calls can be chained before toBytes. The constructor writes the six-byte header, whose first
 * short, 26, is the size minus two. toBytes writes each set field at its offset into the same
 * buffer on every call.
 */
package com.es.tjl.net.packet;

import com.es.tjl.protocol.Encodable;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class GetPreBindInfoRequest implements Encodable {

	private static final int classOffset = 6;
	private static final int loginSessionOffset = 10;
	/** 账号id */
	private int mAccountID = 0;
	/** 登陆会话 */
	private byte[] mLoginSession = null;
	private ByteBuffer byteBuffer = null;

	public GetPreBindInfoRequest(){
		byteBuffer = ByteBuffer.allocate(28);
		byteBuffer.putShort((short) 26); // 占2个byte
		byteBuffer.putShort(Util.swapShort((short) 65)); // 占2个byte

		byteBuffer.putShort(Util.swapShort((short) 0)); // 占2个byte
	}
	@Override
	public byte[] toBytes() {
		// Only a positive id is written at bytes 6-9; zero or a negative id leaves them as they
		// were.
		if (mAccountID > 0 ) {
			((Buffer) byteBuffer).position(classOffset);
			byteBuffer.putInt(Util.swapInt(mAccountID));
		}
		if (mLoginSession != null) {
			((Buffer) byteBuffer).position(loginSessionOffset);
			// The session is written raw at offset 10 with 18 bytes of room, and a longer one
			// throws BufferOverflowException.
			byteBuffer.put(mLoginSession);
		}
		return byteBuffer.array();
	}
	
	public GetPreBindInfoRequest setAccountId(int accountId) {
		this.mAccountID = accountId;
		return this;
	}

	public GetPreBindInfoRequest setLoginSession(byte[] loginSession) {
		this.mLoginSession = loginSession;
		return this;
	}
	@Override
	public String toString() {
		// Prints the session's bytes in full and, for the buffer, only its position, limit and
		// capacity, not its contents.
		return "GetPreBindInfoCmd{" +
				"mAccountID=" + mAccountID +
				", mLoginSession=" + Arrays.toString(mLoginSession) +
				", mByteBuffer=" + byteBuffer +
				'}';
	}
}
