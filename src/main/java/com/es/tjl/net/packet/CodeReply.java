/*
 * Parses a reply into one code, read as an int at offset 6 and passed through Util.swapInt; data
 * under 10 bytes throws BufferUnderflowException.
 */
package com.es.tjl.net.packet;

import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class CodeReply
{

	private int code = 0;

	private CodeReply(int code)
	{
		this.code = code;
	}

	public static CodeReply parse(byte[] data)
	{
		ByteBuffer buffer = ByteBuffer.allocate(data.length);
		buffer.put(data);

		((Buffer) buffer).position(6);
		int iCode = buffer.getInt();

		int code = Util.swapInt(iCode);

		return new CodeReply(code);
	}

	public int getCode()
	{
		return this.code;
	}
}
