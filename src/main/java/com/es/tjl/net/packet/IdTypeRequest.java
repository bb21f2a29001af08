/*
 * Builds a 36-byte request by appending, in order, an id, a session, a type and an enable value
 * after a six-byte header whose first short, 34, is the size minus two. toBytes logs the fields
 * first, then writes one after another from position 6.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.tjl.protocol.Encodable;
import com.es.appstore.util.Util;

import java.nio.ByteBuffer;

public class IdTypeRequest  implements Encodable{
	private ByteBuffer buffer = ByteBuffer.allocate(36);
	private byte[] appSession = null;
	private int type = 0;
	private int enableTypeRequest = -1; //default:-1
	private int id = -1;
	
	public IdTypeRequest(){
		buffer.putShort((short) 34);
		buffer.putShort(Util.swapShort((short) 20));
		buffer.putShort(Util.swapShort((short) 0));
	}
	
	@Override
	public byte[] toBytes() {
		// logFields builds a String from appSession, so a null session fails here with
		// NullPointerException before any byte is written.
		logFields();
		// With an 18-byte session the three ints land at 6, 28 and 32 and fill the buffer exactly.
		// A shorter session shifts them forward, and a longer one throws BufferOverflowException.
		// The position is not reset, so a second call also overflows.
		buffer.putInt(Util.swapInt(id));
		buffer.put(appSession);
		buffer.putInt(Util.swapInt(type));
		buffer.putInt(Util.swapInt(enableTypeRequest));
		return buffer.array();
	}

	public void setAppSession(byte[] appSession) {
		this.appSession = appSession;
	}
	
	public void setId(int id){
		this.id = id;
	}
	
	public void setEnableTypeRequest(int enableType){
		this.enableTypeRequest = enableType;
	}
	
	public void setType(int type){
		this.type = type;
	}
	
	public void logFields() {
		Log.e("-            mID:" + id);
		String s = new String(appSession);
		Log.e("-            mType:" + type);
		Log.e("-            mAppSession:******(" + s.length() + ")");
		Log.e("-            mEnableTypeRequest:" + enableTypeRequest);
	}
}
