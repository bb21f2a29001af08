/*
 * Decodes a reply that holds a single int return code placed right after the 6-byte header.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class SimpleReturn {
    private int mReturn;

    private SimpleReturn(int returnValue) {
        mReturn = -1;

        mReturn = returnValue;
    }

    /**
     * Needs at least 10 bytes, or getInt throws BufferUnderflowException; the value passes through
     * Util.swapInt like the other reply fields.
     */
    public static SimpleReturn parse(byte[] data) {

        ByteBuffer buffer;

        buffer = ByteBuffer.allocate(data.length);
        buffer.put(data);

        ((Buffer) buffer).position(6);
        int returnCode = Util.swapInt(buffer.getInt());

        return new SimpleReturn(returnCode);
    }

    public int getReturnCode() {
        return mReturn;
    }

    public void printInfo() {
        Log.e("-            mReturn:" + mReturn);

    }
}
