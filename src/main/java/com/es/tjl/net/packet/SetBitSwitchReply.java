/*
 * Parses a switch reply of three ints at offsets 6, 10 and 14: id, return flag and a switch word.
 * The switch word goes unswapped into the shared BitFlags instance, so each parse changes that
 * shared state. The reply itself keeps only whether one flag is enabled.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.appstore.util.BitFlags;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class SetBitSwitchReply
{

	private int  returnFlag = -1;
	private int  id         = -1;
	/**
	 * State of SASD_ONE_KEY_LOGIN_CLOSE_SWITCH, read right after this reply's bits were stored.
	 */
	private boolean switchStatus = false;

	private SetBitSwitchReply(int id, int returnFlag, boolean switchStatus)
	{
	    this.id = id;
		this.returnFlag = returnFlag;
		this.switchStatus = switchStatus;
	}

	public static SetBitSwitchReply parse(byte[] data)
	{
		// Needs at least 18 bytes; shorter data makes getInt throw BufferUnderflowException.
		ByteBuffer buffer = ByteBuffer.allocate(data.length);
		buffer.put(data);

		((Buffer) buffer).position(6);
		int iID = buffer.getInt();
        int iReturnFlag = buffer.getInt();
        int iSwitch = buffer.getInt();

        Log.d("SeAppSetBitSwitchInfoCommandRet, iSwitch:" + iSwitch);
        // Must run before isEnabled, so the status reflects this reply and not bits stored
        // earlier.
        BitFlags.getInstance().setFlagBits(iSwitch);
        boolean switchStatus = BitFlags.getInstance().isEnabled(BitFlags.Flag.SASD_ONE_KEY_LOGIN_CLOSE_SWITCH);
		int id = Util.swapInt(iID);
		int returnFlag = Util.swapInt(iReturnFlag);

		return new SetBitSwitchReply(id, returnFlag, switchStatus);
	}

	public int getReturnFlag()
	{
		return this.returnFlag;
	}

    public int getId()
    {
        return this.id;
    }

    public boolean getSwitchStatus()
    {
        return this.switchStatus;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("SeAppSetBitSwitchInfoCommandRet{");
        sb.append("mReturnFlag=").append(returnFlag);
        sb.append(", mID=").append(id);
        sb.append(", mSwitchStatus=").append(switchStatus);
        sb.append('}');
        return sb.toString();
    }
}
