/*
 * Builds a 32-byte request after a 6-byte header from the constructor. It holds a swapped account
 * id, a swapped area id and a raw session, and toBytes returns the backing array.
 */
package com.es.tjl.net.packet;

import com.es.appstore.util.Util;
import com.es.tjl.protocol.Encodable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class SessionCommand implements Encodable
{

	/**
	 * Offset of the account id, the first field after the header.
	 */
	private static final int HEADER_POS  = 6;
	private static final int AREA_ID_POS = 10;
	private static final int SESSION_POS = 14;

	private int              areaId;
	private int              accountId;
	private byte[]           session     = null;
	private ByteBuffer       buffer      = ByteBuffer.allocate(32);

	public SessionCommand()
	{
		// 30 is the 32-byte size minus two.
		buffer.putShort((short) 30);
		buffer.putShort(Util.swapShort((short) 53));
		buffer.putShort(Util.swapShort((short) 0));
	}

	@Override
	public byte[] toBytes()
	{
		((Buffer) buffer).position(HEADER_POS);
		// Both ints are written on every call, so unset ids go out as zero.
		buffer.putInt(Util.swapInt(this.accountId));

        ((Buffer) buffer).position(AREA_ID_POS);
        buffer.putInt(Util.swapInt(this.areaId));

		if (null != session)
		{
			((Buffer) buffer).position(SESSION_POS);
			// The session fills offsets 14 to 32, so at most 18 bytes fit; more throws
			// BufferOverflowException.
			buffer.put(this.session);
		}

		return buffer.array();
	}

	public int getAreaId()
	{
		return this.areaId;
	}

	public void setAreaId(int areaId)
	{
		this.areaId = areaId;
	}

    public int getAccountId()
    {
        return this.accountId;
    }

    public void setAccountId(int accountId)
    {
        this.accountId = accountId;
    }

    public byte[] getSession()
    {
        return session;
    }

    public void setSession(byte[] session)
    {
        this.session = session;
    }

}
