/*
 * Builds a 36-byte request with an id, a modify type, a modify value and a raw session at fixed
 * offsets after a header from the constructor. Each int starts at -1 and is written only when
 * positive, so unset ones stay zero on a fresh object. toBytes returns the backing array.
 */
package com.es.tjl.net.packet;

import com.es.appstore.util.Util;
import com.es.tjl.protocol.Encodable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class SetBitSwitchCommand implements Encodable
{

	private static final int ID_POS           = 6;
	private static final int MODIFY_TYPE_POS  = 10;
	private static final int MODIFY_VALUE_POS = 14;
	private static final int SESSION_POS      = 18;

    /**
     * -1 marks unset; a value of zero or below is never written.
     */
    private int              id               = -1;
    private int              modifyType       = -1;
    private int              modifyValue      = -1;
    private byte[]           session          = null;
	private ByteBuffer       buffer           = ByteBuffer.allocate(36);

	public SetBitSwitchCommand()
	{
	    // 34 is the 36-byte size minus two.
	    buffer.putShort((short) 34);
	    buffer.putShort(Util.swapShort((short) 63));
	    buffer.putShort(Util.swapShort((short) 0));
	}

	@Override
	public byte[] toBytes()
	{
        if (id > 0)
        {
            ((Buffer) buffer).position(ID_POS);
            // Of the three ints, only the id goes through Util.swapInt.
            buffer.putInt(Util.swapInt(id));
        }

        if (modifyType > 0)
        {
            ((Buffer) buffer).position(MODIFY_TYPE_POS);
            // Written as given, in the buffer's default big-endian order.
            buffer.putInt(modifyType);
        }

        if (modifyValue > 0)
        {
            ((Buffer) buffer).position(MODIFY_VALUE_POS);
            buffer.putInt(modifyValue);
        }

		if (null != session)
		{
			((Buffer) buffer).position(SESSION_POS);
			// The session fills offsets 18 to 36, at most 18 bytes; a longer one throws
			// BufferOverflowException.
			buffer.put(session);
		}

		return buffer.array();
	}

    public byte[] getSession()
    {
        return session;
    }

    public void setSession(byte[] session)
    {
        this.session = session;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public int getId()
    {
        return id;
    }

    public void setModifyType(int modifyType)
    {
        this.modifyType = modifyType;
    }

    public int getModifyType()
    {
        return modifyType;
    }

    public void setModifyValue(int modifyValue)
    {
        this.modifyValue = modifyValue;
    }

    public int getModifyValue()
    {
        return modifyValue;
    }

    @Override
    public String toString()
    {
        // Shows the session's contents through Arrays.toString.
        StringBuilder sb = new StringBuilder("SeAppSetBitSwitchInfoCommand{");
        sb.append("mID=").append(id);
        sb.append(", mModifyType=").append(modifyType);
        sb.append(", mModifyValue=").append(modifyValue);
        sb.append(", mSession=").append(Arrays.toString(session));
        sb.append('}');
        return sb.toString();
    }
}
