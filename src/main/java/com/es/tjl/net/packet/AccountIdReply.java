/*
 * Parses a reply by reading one int at offset 6 and passing it through Util.swapInt; the
 * constructor is private, so parse is the only way to build one.
 */
package com.es.tjl.net.packet;

import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AccountIdReply
{
    private int accountId = 0;

    private AccountIdReply(int accountId)
    {
        this.accountId = accountId;
    }

    public static AccountIdReply parse(byte[] data)
    {
        // Copying into a fresh buffer leaves the caller's array untouched; data shorter than 10
        // bytes makes getInt throw BufferUnderflowException.
        ByteBuffer buffer = ByteBuffer.allocate(data.length);
        buffer.put(data);

        ((Buffer) buffer).position(6);
        int iAccountId = buffer.getInt();
        int accountId = Util.swapInt(iAccountId);

        return new AccountIdReply(accountId);
    }

    public int getAccountId()
    {
        return this.accountId;
    }
}
