/*
 * Reads a server time as a seconds count at offset 6 and stores it as milliseconds.
 */
package com.es.tjl.net.tcp.message;

import com.dh.logsdk.log.Log;
import com.es.appstore.util.Util;

import java.nio.ByteBuffer;

public class ServerTimeMessage {

	private long time = 0L;

	private ServerTimeMessage(long time) {
		this.time = time;
	}

	public static ServerTimeMessage parse(byte[] bytes) {
		ByteBuffer buffer = ByteBuffer.allocate(bytes.length);
		buffer.put(bytes);
		buffer.position(6);

		// The value is cast to long before multiplying. For example, 3,000,000 × 1000 would exceed
		// the int maximum of 2,147,483,647.
		long time = (long) Util.swapInt(buffer.getInt()) * 1000;

		return new ServerTimeMessage(time);
	}

	public long getTime() {
		return time;
	}
	
	public void logServerTime(){
    Log.e("-            mAppServerTime:" + time);
   }
}
