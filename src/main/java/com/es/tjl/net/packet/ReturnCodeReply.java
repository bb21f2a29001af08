/*
 * Parses a reply holding one return code int at offset 6, passed through Util.swapInt; logFields
 * can log it.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ReturnCodeReply
{
	/**
	 * The -1 default is replaced by the constructor, which parse always calls.
	 */
	private int returnCode = -1;

	private ReturnCodeReply(int returnCode)
	{
		this.returnCode = returnCode;
	}

	public static ReturnCodeReply parse(byte[] data)
	{
		// Needs at least 10 bytes; shorter data throws BufferUnderflowException.
		ByteBuffer buffer = ByteBuffer.allocate(data.length);
		buffer.put(data);

		((Buffer) buffer).position(6);
		int iReturnCode = buffer.getInt();

		int returnCode = Util.swapInt(iReturnCode);

		return new ReturnCodeReply(returnCode);
	}

	public int getReturnCode()
	{
		return this.returnCode;
	}

    public void logFields()
    {
        Log.e("-            mReturn:" + returnCode);
    }
}
