/*
 * Decodes a session list: after the 6-byte header come a return flag and an entry count, then that
 * many entries. Each entry is split into parallel id, value and session arrays that share one
 * index. The three arrays always have the same length, which printInfo relies on when it walks
 * mSession by mID.length.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class SessionListReply
{
    private int mReturnFlag;

    private int[] mID;

    private int[] mValue;

    private byte[][] mSession;

    private SessionListReply(int returnFlag, int[] id, int[] value, byte[][] session)
    {
        mReturnFlag = -1;
        mID = null;
        mValue = null;
        mSession = null;

        mReturnFlag = returnFlag;
        mID = id;
        mValue = value;
        mSession = session;
    }

    public static SessionListReply parse(byte[] data)
    {
        int h = 6;

        int count = 0;

        ByteBuffer      buffer;

        buffer = ByteBuffer.allocate(data.length);
        buffer.put(data);

        ((Buffer) buffer).position(h);

        int returnFlag = Util.swapInt(buffer.getInt());
        int suc_count = Util.swapInt(buffer.getInt());
        count = suc_count;

        // each entry holds a 4-byte id, a 4-byte value and an 18-byte session
        if (count < 0 || count > buffer.remaining() / (4 + 4 + 18))
        {
            // The count is checked before any array is allocated, which rejects a negative or
            // oversized count. For example, with 66 bytes of data, 52 remain after the flag and
            // count, so at most 52 / 26 = 2 entries are accepted.
            throw new BufferUnderflowException();
        }

        int[] id = new int[count];
        int[] value = new int[count];
        // Each row is 18 bytes, so buffer.get(session[i]) reads exactly one session.
        byte[][] session = new byte[count][18];

        for (int i = 0; i < count; i++)
        {

            id[i] = Util.swapInt(buffer.getInt());

            value[i] = Util.swapInt(buffer.getInt());

            buffer.get(session[i]);


        }

        return new SessionListReply(returnFlag, id, value, session);
    }

    public int getReturnFlag()
    {
        return mReturnFlag;
    }

    public int[] getIds()
    {
        return mID;
    }

    public int[] getValues()
    {
        return mValue;
    }

    public byte[][] getSessions()
    {
        return mSession;
    }

    public void printInfo()
    {
        Log.e("-            mReturnFlag:" + mReturnFlag);
        int count = mID.length;
        Log.e("-            count----------->"+count);

        for(int i = 0;i < count; ++i){
            Log.e("-            mID:" + i +"----------->"+ mID[i]);
            Log.e("-            mAppSession:" + (mSession[i] == null ? "null" : "<" + mSession[i].length + " bytes>"));
        }
    }
}
