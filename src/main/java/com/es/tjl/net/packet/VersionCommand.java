/*
 * Builds a 40-byte request after a header from the constructor. It holds a serial number string at
 * offset 6 and a version string at 24, both written unpadded.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.appstore.util.Util;
import com.es.tjl.protocol.Encodable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class VersionCommand implements Encodable
{

    private static final int   SERIAL_POS  = 6;
    private static final int   VERSION_POS = 24;

    private ByteBuffer         buffer      = ByteBuffer.allocate(40);

    public VersionCommand()
    {
        // 38 is the 40-byte size minus two.
        buffer.putShort((short) 38);
        buffer.putShort(Util.swapShort((short) 49));
        buffer.putShort(Util.swapShort((short) 0));
    }

    private String serialNum = null;
    private String version   = null;

    @Override
    public byte[] toBytes()
    {
        if (null != serialNum)
        {
            ((Buffer) buffer).position(SERIAL_POS);
            // There are 18 bytes of room before VERSION_POS, and the version written next covers
            // any bytes past that. A serial over 34 bytes throws BufferOverflowException.
            buffer.put(serialNum.getBytes());
        }

        if (null != version)
        {
            ((Buffer) buffer).position(VERSION_POS);
            // The version has 16 bytes of room up to 40; a longer one throws
            // BufferOverflowException.
            buffer.put(version.getBytes());
        }

        return buffer.array();
    }

    public String getSerialNum()
    {
        return serialNum;
    }

    public void setSerialNum(String serialNum)
    {
        this.serialNum = serialNum;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public void logFields()
    {
        Log.e("-            mSerailNum:" + serialNum);
        Log.e("-            mVersion:" +   version  );
    }
}
