/*
 * Parses a reply holding one result int at offset 6, passed through Util.swapInt.
 */
package com.es.tjl.net.packet;

import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ResultReply
{

	private int result = 0;

	private ResultReply(int result)
	{
		this.result = result;
	}

	// 将返回的数据转为ResultReply对象
	public static ResultReply parse(byte[] data)
	{
		// The copy leaves the caller's array untouched; data under 10 bytes makes getInt throw
		// BufferUnderflowException.
		ByteBuffer buffer = ByteBuffer.allocate(data.length);
		buffer.put(data);

		((Buffer) buffer).position(6);
		int iResult = buffer.getInt();

		int result = Util.swapInt(iResult);
		return new ResultReply(result);
	}

	public int getResult()
	{
		return this.result;
	}

}
