/*
 * Builds an 18-byte client info request: a 6-byte header from the constructor followed by three
 * ints, app type, phone type and client version, each run through Util.swapInt at offsets 6, 10
 * and 14. The fields start at 1, 2 and 0, so toBytes fills all three slots unless a setter has
 * stored a negative value.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.tjl.protocol.Encodable;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ClientInfoCommand2 implements Encodable {
    private static final int CLIENT_APP_TYPE_OFFSET = 6;
    private static final int PHONE_TYPE_OFFSET = 10;
    private static final int CLIENT_VERSION_OFFSET = 14;

    private ByteBuffer buffer;

    private int mClientAppType;

    private int mPhoneType;

    private int mClientVersion;

    public ClientInfoCommand2() {
        buffer = ByteBuffer.allocate(18);

        mClientAppType = 1;
        mPhoneType = 2;
        mClientVersion = 0;

        // 18 - 2 = 16, the byte count that follows the length short.
        buffer.putShort((short) 16);
        buffer.putShort(Util.swapShort((short) 40));
        buffer.putShort(Util.swapShort((short) 0));
    }

    @Override
    public byte[] toBytes() {
        // A negative value skips the write. The slot then stays zero on the first call, or keeps
        // the value from an earlier call, since the buffer is reused.
        if (mClientAppType >= 0) {
            ((Buffer) buffer).position(CLIENT_APP_TYPE_OFFSET);
            buffer.putInt(Util.swapInt(mClientAppType));
        }

        if (mPhoneType >= 0) {
            ((Buffer) buffer).position(PHONE_TYPE_OFFSET);
            buffer.putInt(Util.swapInt(mPhoneType));
        }

        if (mClientVersion >= 0) {
            ((Buffer) buffer).position(CLIENT_VERSION_OFFSET);
            // 14 + 4 = 18, so the version takes the last four bytes.
            buffer.putInt(Util.swapInt(mClientVersion));
        }

        return buffer.array();
    }

    public int getClientAppType() {
        return mClientAppType;
    }

    public void setClientAppType(int mClientAppType) {
        this.mClientAppType = mClientAppType;
    }

    public int getPhoneType() {
        return mPhoneType;
    }

    public void setPhoneType(int mPhoneType) {
        this.mPhoneType = mPhoneType;
    }

    public int getClientVersion() {
        return mClientVersion;
    }

    public void setClientVersion(int mClientVersion) {
        this.mClientVersion = mClientVersion;
    }
    public void printInfo(){
        Log.e("-            mClientAppType:" + mClientAppType);
        Log.e("-            mPhoneType:" + mPhoneType);
        Log.e("-            mClientVersion:" + mClientVersion);

    }
}
