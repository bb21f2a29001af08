/*
 * Parses a reply holding one status int at offset 6, passed through Util.swapInt.
 */
package com.es.tjl.net.packet;

import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class StatusReply
{

	/**
	 * The -1 default is always replaced, since parse hands the read value to the only constructor.
	 */
	private int status = -1;

	private StatusReply(int status)
	{
		this.status = status;
	}

	/**
	 * 将返回的数据转为StatusReply对象
	 */
	public static StatusReply parse(byte[] data)
	{
		// Data under 10 bytes makes getInt throw BufferUnderflowException.
		ByteBuffer buffer = ByteBuffer.allocate(data.length);
		buffer.put(data);

		((Buffer) buffer).position(6);
		int iStatus = buffer.getInt();

		int accountStatus = Util.swapInt(iStatus);

		return new StatusReply(accountStatus);
	}

	public int getStatus()
	{
		return this.status;
	}
}
