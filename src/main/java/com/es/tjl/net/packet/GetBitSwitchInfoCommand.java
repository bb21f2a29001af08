/*
 * Builds a 28-byte request for bit switch info: a header written by the constructor, then a
 * request id at 6 and a session at 10. toBytes writes each one only when it is set, and returns
 * the buffer's backing array, the same array on every call.
 */
package com.es.tjl.net.packet;

import com.es.tjl.protocol.Encodable;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class GetBitSwitchInfoCommand implements Encodable {
    private static final int ID_OFFSET = 6;

    private static final int SESSION_OFFSET = 10;

    private int mID;

    private byte[] mSession;


    private ByteBuffer buffer;

    public GetBitSwitchInfoCommand() {
        mID = -1;
        mSession = null;

        buffer = ByteBuffer.allocate(28);
        // 28 - 2 = 26.
        buffer.putShort((short) 26);
        buffer.putShort(Util.swapShort((short) 61));
        buffer.putShort(Util.swapShort((short) 0));
    }

    @Override
    public byte[] toBytes() {

        // The id starts at -1, so it is skipped until setId stores a positive value.
        if (mID > 0) {
            ((Buffer) buffer).position(ID_OFFSET);
            buffer.putInt(Util.swapInt(mID));
        }

        if (mSession != null) {
            ((Buffer) buffer).position(SESSION_OFFSET);
            // The session slot is 28 - 10 = 18 bytes. A longer array throws
            // BufferOverflowException, and a shorter one leaves the tail zero.
            buffer.put(mSession);
        }

        return buffer.array();
    }

    /**
     * @return the session
     */
    public byte[] getSession() {
        return mSession;
    }

    /**
     * @param session the session to set
     */
    public void setSession(byte[] session) {
        mSession = session;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        mID = id;
    }

    /**
     * @return the id
     */
    public int getId() {
        return mID;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SeAppGetBitSwitchInfoCommand{");
        sb.append("mID=").append(mID);
        sb.append(", mSession=").append(Arrays.toString(mSession));
        sb.append('}');
        return sb.toString();
    }
}
