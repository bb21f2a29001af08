/*
 * Reads code and length at absolute offsets 2 and 4, whatever the buffer's position, passing each
 * through Util.swapShort.
 */
package com.es.tjl.account2;

import com.es.appstore.util.Util;

import java.nio.ByteBuffer;

class PacketHeader {
	short code;
	short length;
	
	public static PacketHeader read(ByteBuffer buf) {
		PacketHeader header = new PacketHeader();
		//跳过前2个字节
		buf.position(2);
		header.code = Util.swapShort(buf.getShort());
		header.length = Util.swapShort(buf.getShort());
		return header;
	}
}
