/*
 * Builds a 40-byte bind phone request behind a header written once in the constructor: an 18-byte
 * short session at 6, a bind type int at 24 and a 12-byte phone number at 28. toBytes pads the
 * session and phone number through zeroed temp buffers so each fills exactly its slot. It writes
 * the bind type only when it is not negative.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.tjl.protocol.Encodable;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BindPhoneCommand implements Encodable
{

    private static final int HEADER_OFFSET = 6;
    private static final int BIND_TYPE_OFFSET = 24;
    private static final int PHONE_NUMBER_OFFSET = 28;

    private ByteBuffer      buffer;

    private String mPhoneNumber;

    private byte[]  mShortSession;

   private int mBindType;

    public BindPhoneCommand()
    {
        buffer = ByteBuffer.allocate(40);

        mPhoneNumber = null;
        mShortSession = null;
        mBindType = -1;


        // 40 - 2 = 38.
        buffer.putShort((short) 38);
        buffer.putShort(Util.swapShort((short) 3));
        buffer.putShort(Util.swapShort((short)0));
    }


    @Override
    public byte[] toBytes()
    {
        if(mPhoneNumber != null){
            ((Buffer) buffer).position(PHONE_NUMBER_OFFSET);
            int length = 12;
            // The number's bytes are zero padded to 12, which reaches the end of the buffer at 28
            // + 12 = 40; more than 12 bytes throws BufferOverflowException.
            ByteBuffer temp = ByteBuffer.allocate(length);
            temp.put(mPhoneNumber.getBytes());
            byte[] data = temp.array();
            buffer.put(data);
        }

        if(mShortSession != null){
            ((Buffer) buffer).position(HEADER_OFFSET);
            // The session slot is 24 - 6 = 18 bytes, so a longer session throws
            // BufferOverflowException here.
            ByteBuffer temp = ByteBuffer.allocate(18);
            temp.put(mShortSession);
            byte[] data = temp.array();
            buffer.put(data);
        }

        // The default of -1 means unset, so without setBindType bytes 24..28 stay zero.
        if(mBindType >= 0){
            ((Buffer) buffer).position(BIND_TYPE_OFFSET);
            buffer.putInt(Util.swapInt(mBindType));
        }

        return buffer.array();
    }



    public void setPhoneNumber(String phoneNumber){
        mPhoneNumber = phoneNumber;
    }


    public void setBindType(int bindType){
        mBindType = bindType;
    }


    public void setShortSession(byte[] sesshortSessionsion){
        mShortSession = sesshortSessionsion;
    }


    public void printInfo(){
        // Concatenating a byte array logs its identity string, not its contents.
        Log.e("-            mShortSession:" + mShortSession);
        Log.e("-            mBindType:" + mBindType);
        Log.e("-            mPhoneNumber:" + mPhoneNumber);

    }
}
