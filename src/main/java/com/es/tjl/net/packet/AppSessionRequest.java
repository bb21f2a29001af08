/*
 * Builds a 24-byte request: a six-byte header whose first short, 22, is the size minus two,
 * followed by the session given to setAppSession.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.tjl.protocol.Encodable;
import com.es.appstore.util.Util;

import java.nio.ByteBuffer;

public class AppSessionRequest implements Encodable {
	private ByteBuffer byteBuffer = ByteBuffer.allocate(24);
	private byte[] appSession = null;

	public AppSessionRequest() {
		byteBuffer.putShort((short) 22);
		byteBuffer.putShort(Util.swapShort((short) 6));
		byteBuffer.putShort(Util.swapShort((short) 0));
	}

	@Override
	public byte[] toBytes() {
		// Writes at the current position, which the constructor leaves at 6, with 18 bytes of
		// room. A longer session throws BufferOverflowException and a null one throws
		// NullPointerException. The position is not reset, so a second call writes after the first
		// session.
		byteBuffer.put(appSession);
		return byteBuffer.array();
	}

	public void setAppSession(byte[] appSession) {
		this.appSession = appSession;
	}
	
	public  void logFields() {
		Log.e("-            mAppSession:******(" + appSession.length + ")");
	}
}
