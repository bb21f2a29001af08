/*
 * Builds a 134-byte auth code request by writing the raw bytes of four strings at fixed offsets
 * after a 6-byte header set up by the constructor. The slots are code 6..40, serial number 40..58,
 * seed 58..70 and IMEI 70..134. The strings are not padded or cut, so a value longer than its slot
 * runs into the next one.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.tjl.protocol.Encodable;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AuthCodeCommand implements Encodable {
    private static final int CODE_OFFSET = 6;
    private static final int SERIAL_NUMBER_OFFSET = 40;
    private static final int SEED_OFFSET = 58;
    private static final int IMEI_OFFSET = 70;

    private ByteBuffer buffer;
    private String mCode;
    private String mSerialNumber;
    private String mSeed;
    private String mImei;

    public AuthCodeCommand() {
        buffer = ByteBuffer.allocate(134);

        mCode = null;
        mSerialNumber = null;
        mSeed = null;
        mImei = null;

        // 134 - 2 = 132, the byte count that follows this length short.
        buffer.putShort((short) 132);
        buffer.putShort(Util.swapShort((short) 75));
        buffer.putShort(Util.swapShort((short) 0));
    }

    @Override
    public byte[] toBytes() {
        // Fields are written in offset order, so a later field's bytes overwrite anything an
        // earlier, longer field spilled into its slot. A write past byte 134 throws
        // BufferOverflowException.
        if (mCode != null) {
            ((Buffer) buffer).position(CODE_OFFSET);
            buffer.put(mCode.getBytes());
        }

        if (mSerialNumber != null) {
            ((Buffer) buffer).position(SERIAL_NUMBER_OFFSET);
            buffer.put(mSerialNumber.getBytes());
        }

        if (mSeed != null) {
            ((Buffer) buffer).position(SEED_OFFSET);
            buffer.put(mSeed.getBytes());
        }

        if (mImei != null) {
            ((Buffer) buffer).position(IMEI_OFFSET);
            buffer.put(mImei.getBytes());
        }

        return buffer.array();
    }

    public void setSerialNumber(String mSerialNumber) {
        this.mSerialNumber = mSerialNumber;
    }

    public void setSeed(String mSeed) {
        this.mSeed = mSeed;
    }

    public void setCode(String mCode) {
        this.mCode = mCode;
    }

    public void setImei(String mImei) {
        this.mImei = mImei;
    }

    public void printInfo() {
        Log.e("-            mSerialNumber:" + mSerialNumber);
        Log.e("-            mSeed:" + mSeed);
        Log.e("-            mCode:" + mCode);
        Log.e("-            mImei:" + mImei);

    }
}
