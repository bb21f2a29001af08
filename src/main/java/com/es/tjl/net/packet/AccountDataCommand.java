/*
 * Builds a fixed 72-byte request. The constructor writes a 6-byte header once. toBytes then lays
 * the account string and the acData string into zero-padded slots at fixed offsets and hands back
 * the buffer's backing array. Callers fill the fields through the setters, with setSecret filling
 * acData, before calling toBytes.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.appstore.util.Util;
import com.es.tjl.protocol.Encodable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AccountDataCommand implements Encodable
{

    private static final int   ACCOUNT_POS = 6;
    private static final int   ACDATA_POS  = 62;

    /**
     * Holds the whole packet; allocate zero-fills it, so bytes never written go out as zero.
     */
    private ByteBuffer         buffer      = ByteBuffer.allocate(72);
    private String             account     = null;
    private String             acData      = null;

    public AccountDataCommand()
    {
        // The first header short is the buffer size minus two, 72 - 2 = 70, and is written without
        // Util.swapShort.
        buffer.putShort((short) 70);
        buffer.putShort(Util.swapShort((short) 34));
        buffer.putShort(Util.swapShort((short) 0));
    }

    @Override
    public byte[] toBytes()
    {
        if (null != account)
        {
            // Copying into a 56-byte scratch buffer pads the account with zeros from offset 6 up
            // to 62. An account longer than 56 bytes in the default charset throws
            // BufferOverflowException.
            ByteBuffer buffer = ByteBuffer.allocate(56);
            buffer.put(account.getBytes());
            ((Buffer) this.buffer).position(ACCOUNT_POS);
            this.buffer.put(buffer.array());
        }

        if (null != acData)
        {
            // The 10-byte slot runs from offset 62 to the end at 72.
            ByteBuffer buffer = ByteBuffer.allocate(10);
            buffer.put(acData.getBytes());
            ((Buffer) this.buffer).position(ACDATA_POS);
            this.buffer.put(buffer.array());
        }

        // Returns the backing array itself, so a reused object keeps old bytes wherever a field
        // has since become null.
        return buffer.array();
    }

    public String getAccount()
    {
        return account;
    }

    public void setAccount(String account)
    {
        this.account = account;
    }

    public String getAcData()
    {
        return acData;
    }

    public void setSecret(String acData)
    {
        this.acData = acData;
    }

    public void logFields()
    {
        Log.e("-            mAccount:" + account);
        Log.e("-            mAcData:" + (null == acData ? null : "******"));
    }


}
