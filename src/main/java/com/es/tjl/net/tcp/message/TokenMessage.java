/*
 * Parses a frame holding an int id at offsets 6–9 and a 16-byte token at 10–25. Input shorter than
 * 26 bytes throws BufferUnderflowException.
 */
package com.es.tjl.net.tcp.message;

import com.es.appstore.util.Util;

import java.nio.ByteBuffer;

public class TokenMessage {
	private int id = -1;
	private byte[] token = null;

	private TokenMessage(int id, byte[] token) {
		this.id = id;
		this.token = token;
	}

	public static TokenMessage parse(byte[] bytes) {
		ByteBuffer buffer = ByteBuffer.allocate(bytes.length);
		buffer.put(bytes);
		buffer.position(6);

		int id = Util.swapInt(buffer.getInt());

		byte[] token = new byte[16];
		buffer.get(token);

		return new TokenMessage(id, token);

	}

	public int getId() {
		return id;
	}

	public byte[] getToken() {
		return token;
	}
}
