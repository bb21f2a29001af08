/*
 * Builds a 32-byte session request: the header is fixed in the constructor, and toBytes places the
 * id, extra id and 18-byte session at fixed offsets. Each value is written only when valid, so the
 * slot of an unset id (default -1) stays zero.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.tjl.protocol.Encodable;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AppSessionCommand implements Encodable {
    private static final int ID_OFFSET = 6;

    private static final int EXTRA_ID_OFFSET = 10;

    private static final int SESSION_OFFSET = 14;

    private int mID;

    private byte[] mAppSession;

    private int mExtraID;

    ByteBuffer      buffer;
    public AppSessionCommand(){
        buffer = ByteBuffer.allocate(32);
        mAppSession = null;
        mID = -1;
        mExtraID = -1;

        // The length short is 32 - 2 = 30 and is stored without Util.swapShort.
        buffer.putShort((short) 30);
        buffer.putShort(Util.swapShort((short) 73));
        buffer.putShort(Util.swapShort((short)0));
    }




    @Override
    public byte[] toBytes() {

        // Only positive ids are written; an id of 0 or below leaves bytes 6..10 as they were.
        if(mID > 0){
            ((Buffer) buffer).position(ID_OFFSET);
            buffer.putInt(Util.swapInt(mID));
        }

        if(mExtraID > 0){
            ((Buffer) buffer).position(EXTRA_ID_OFFSET);
            buffer.putInt(Util.swapInt(mExtraID));
        }

        // the session is only written when it has the full 18 bytes
        if(mAppSession != null && mAppSession.length == 18) {
            ((Buffer) buffer).position(SESSION_OFFSET);
            // 14 + 18 = 32, so the session fills the buffer to its last byte.
            buffer.put(mAppSession);
        }

        return buffer.array();
    }


    public void setId(int id) {
        mID = id;
    }

    public void setAppSession(byte[] appSession) {
        mAppSession = appSession;
    }


    public void setExtraId(int extraId) {
        mExtraID = extraId;
    }


    public void printInfo() {
        Log.e("-            mID:" + mID);
        Log.e("-            mAppSession:" + (mAppSession == null ? "null" : "<" + mAppSession.length + " bytes>"));
    }
}
