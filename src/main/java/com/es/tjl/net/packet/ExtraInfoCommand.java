/*
 * Builds a 40-byte request holding an account id, a raw session and three swapped ints at fixed
 * offsets. Unlike the constructor-based commands, toBytes rewrites the 6-byte header on every
 * call.
 */
package com.es.tjl.net.packet;

import com.es.appstore.util.Util;
import com.es.tjl.protocol.Encodable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ExtraInfoCommand implements Encodable
{

	private static final int ACCOUNT_POS   = 6;
	private static final int SESSION_POS   = 10;
	private static final int TYPE_FLAG_POS = 28;
	private static final int LEVEL_POS     = 32;
	private static final int COUNT_POS     = 36;

	private ByteBuffer       buffer        = ByteBuffer.allocate(40);
	int                      accountId     = 0;
	byte[]                   session       = null;
	/**
	 * Has no setter and starts at 1, so it goes out as 1 unless code in this package sets the
	 * field directly.
	 */
	int                      typeFlag      = 1;
	int                      level         = 0;
	int                      count         = 0;

	@Override
	public byte[] toBytes()
	{
		// Header
		((Buffer) buffer).position(0);
		// 38 is the 40-byte size minus two.
		buffer.putShort((short) 38);
		buffer.putShort(Util.swapShort((short) 23));
		buffer.putShort(Util.swapShort((short) 0));

		// AccountID
		((Buffer) buffer).position(ACCOUNT_POS);
		buffer.putInt(Util.swapInt(accountId));

		// Session
		if (null != session)
		{
			((Buffer) buffer).position(SESSION_POS);
			// The session slot runs from 10 to TYPE_FLAG_POS, 18 bytes. The type flag written next
			// covers any bytes beyond that, and a session over 30 bytes throws
			// BufferOverflowException.
			buffer.put(session);
		}

		// TypeFlag
		((Buffer) buffer).position(TYPE_FLAG_POS);
		buffer.putInt(Util.swapInt(typeFlag));

		// Level
		((Buffer) buffer).position(LEVEL_POS);
		buffer.putInt(Util.swapInt(level));

		// Count
		((Buffer) buffer).position(COUNT_POS);
		buffer.putInt(Util.swapInt(count));

		return buffer.array();
	}

	public void setAccountId(int accountId)
	{
		this.accountId = accountId;
	}

	public void setSession(byte[] session)
	{
		this.session = session;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

}
