/*
 * Builds a 36-byte request from a session id and a telephone string. After the six-byte header
 * (first short 34, the size minus two) come an 18-byte id slot at 6-23 and a 12-byte telephone
 * slot at 24-35. Both values are zero-padded to their slot before being copied, so each write
 * replaces the whole slot.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.tjl.protocol.Encodable;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class TelephoneSessionRequest implements Encodable {
	private ByteBuffer buffer = ByteBuffer.allocate(36);
	private static final int connectSessionOffset = 6;
	private static final int telephoneOffset = 24;

	private byte[] connectSessionId = null;
	private String telephone = null;

	public TelephoneSessionRequest() {
		buffer.putShort((short) 34);
		buffer.putShort(Util.swapShort((short) 57));
		buffer.putShort(Util.swapShort((short) 0));
	}

	@Override
	public byte[] toBytes() {

		if (connectSessionId != null) {
			((Buffer) buffer).position(connectSessionOffset);
			// An id longer than 18 bytes throws BufferOverflowException on this staging buffer,
			// before the main buffer is touched.
			ByteBuffer byteBuffer = ByteBuffer.allocate(18);
			byteBuffer.put(connectSessionId);
			buffer.put(byteBuffer.array());
		}
		if (telephone != null) {
			// 24 + 12 = 36, so the telephone slot ends the buffer, and a telephone over 12 bytes
			// throws BufferOverflowException.
			ByteBuffer byteBuffer = ByteBuffer.allocate(12);
			byteBuffer.put(telephone.getBytes());
			((Buffer) buffer).position(telephoneOffset);
			buffer.put(byteBuffer.array());
		}
		return buffer.array();
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setConnectSessionId(byte[] connectSessionId) {
		this.connectSessionId = connectSessionId;
	}
	
	public void logFields() {
		Log.e("-            mTelephone:" + telephone);
		Log.e("-            mConnectSessionId:" + connectSessionId);
	}
}
