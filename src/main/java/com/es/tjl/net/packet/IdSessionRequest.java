/*
 * Builds a 28-byte request from an id and an 18-byte session: header at 0-5 (first short 26, the
 * size minus two), id at 6-9 and session at 10-27.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.tjl.protocol.Encodable;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class IdSessionRequest implements Encodable {
	private static final int idOffset = 6;
	private static final int appSessionOffset = 10;
	ByteBuffer buffer = ByteBuffer.allocate(28);

	private byte[] appSession = null;
	private int id = -1;

	public IdSessionRequest() {
		buffer.putShort((short) 26);
		buffer.putShort(Util.swapShort((short) 15));
		buffer.putShort(Util.swapShort((short) 0));
	}

	@Override
	public byte[] toBytes() {
		// The id defaults to -1, so it is written only after setId with a positive value;
		// otherwise bytes 6-9 keep their earlier content.
		if ( id > 0 ) {
			((Buffer) buffer).position(idOffset);
			buffer.putInt(Util.swapInt(id));
		}
		if (appSession != null && appSession.length == 18) {
			((Buffer) buffer).position(appSessionOffset);
			buffer.put(appSession);
		}
		return buffer.array();
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setAppSession(byte[] appSession) {
		// Copies exactly the first 18 bytes, so a stored session always passes the length check in
		// toBytes. A shorter argument throws IndexOutOfBoundsException and null throws
		// NullPointerException.
		this.appSession = new byte[18];
		System.arraycopy(appSession, 0, this.appSession, 0, this.appSession.length);
	}

	public void logFields() {
		Log.e("-            mID:" + id);
		Log.e("-            mAppSession:" + new String(appSession));
	}
}
