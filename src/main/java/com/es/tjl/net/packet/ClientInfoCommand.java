/*
 * Builds a 36-byte request holding a session string and three swapped ints: mode, status and
 * option. The constructor writes the header. toBytes writes the session first and the ints after
 * it, then returns the backing array.
 */
package com.es.tjl.net.packet;

import com.es.appstore.util.Util;
import com.es.tjl.protocol.Encodable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ClientInfoCommand implements Encodable
{

	private static final int SESSION_POS = 6;
	private static final int MODE_POS    = 24;
	private static final int STATUS_POS  = 28;
	private static final int OPTION_POS  = 32;

	private ByteBuffer       buffer      = ByteBuffer.allocate(36);

	private String           session     = null;
	/**
	 * Starts at 1, so it goes out as 1 unless changed.
	 */
	private int              mode        = 1;
	private int              status      = 0;
	private int              option      = 0;

	public ClientInfoCommand()
	{
		buffer.putShort((short) 34);
		buffer.putShort(Util.swapShort((short) 42));
		buffer.putShort(Util.swapShort((short) 0));
	}

	@Override
	public byte[] toBytes()
	{
		if (null != session)
		{
			((Buffer) buffer).position(SESSION_POS);
			// Written unpadded, with 18 bytes of room before MODE_POS. A 20-byte session runs to
			// offset 26, and the mode write at 24 then covers its last two bytes. A session of
			// more than 30 bytes throws BufferOverflowException.
			buffer.put(session.getBytes());
		}

		((Buffer) buffer).position(MODE_POS);
		buffer.putInt(Util.swapInt(mode));

		((Buffer) buffer).position(STATUS_POS);
		buffer.putInt(Util.swapInt(status));

		((Buffer) buffer).position(OPTION_POS);
		buffer.putInt(Util.swapInt(option));

		return buffer.array();
	}

	public String getSession()
	{
		return this.session;
	}

	public void setSession(String session)
	{
		this.session = session;
	}

	public int getMode()
	{
		return this.mode;
	}

	public void setMode(int mode)
	{
		this.mode = mode;
	}

	public int getStatus()
	{
		return this.status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public int getOption()
	{
		return this.option;
	}

	public void setOption(int option)
	{
		this.option = option;
	}

}
