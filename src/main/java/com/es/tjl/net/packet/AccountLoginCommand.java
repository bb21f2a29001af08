/*
 * Builds a fixed 102-byte account login request. The constructor writes a 6-byte header once, and
 * toBytes fills the type, account and password slots in that same buffer and returns its backing
 * array. Setters only store values, so they take effect at the next toBytes call. The buffer is
 * kept between calls, so every call returns the same array, and a slot whose field is later set to
 * null keeps the bytes of an earlier call.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.tjl.protocol.Encodable;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AccountLoginCommand implements Encodable {
    private static final int TYPE_OFFSET = 6;

    private static final int ACCOUNT_OFFSET = 10;

    private static final int PASSWORD_OFFSET = 66;

    private ByteBuffer buffer;

    private int mType;

    private String mAccount;
    private String mPassword;

    public AccountLoginCommand() {
        buffer = ByteBuffer.allocate(102);
        mType = 1;

        mAccount = null;
        mPassword = null;

        // The first short is the buffer size minus 2 (102 - 2 = 100) and is written as is, while
        // the two shorts after it go through Util.swapShort.
        buffer.putShort((short) 100);

        buffer.putShort(Util.swapShort((short) 48));

        buffer.putShort(Util.swapShort((short) 0));
    }

    @Override
    public byte[] toBytes() {
        ((Buffer) buffer).position(TYPE_OFFSET);
        buffer.putInt(Util.swapInt(mType));

        if (mAccount != null) {
            // Copying into a zeroed 56-byte buffer pads the account to fill slot 10..66 exactly.
            // An account longer than 56 bytes makes temp.put throw BufferOverflowException.
            ByteBuffer temp = ByteBuffer.allocate(56);
            temp.put(mAccount.getBytes());
            ((Buffer) buffer).position(ACCOUNT_OFFSET);
            buffer.put(temp.array());
        }

        if (mPassword != null) {
            // The password slot runs from 66 to the end of the buffer at 102, so it is padded to
            // 36 bytes; more than 36 bytes throws BufferOverflowException.
            ByteBuffer temp = ByteBuffer.allocate(36);
            temp.put(mPassword.getBytes());

            ((Buffer) buffer).position(PASSWORD_OFFSET);
            buffer.put(temp.array());
        }

        return buffer.array();
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public String getAccount() {
        return mAccount;
    }

    public void setAccount(String account) {
        this.mAccount = account;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    public void printInfo() {
        Log.e("-            mAccount:" + mAccount);
        Log.e("-            mPassword:" + (mPassword == null ? "null" : "******"));
        Log.e("-            mType:" + mType);

    }
}
