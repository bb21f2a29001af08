/*
 * Decodes a connect reply: after a 6-byte header it reads a return flag and an id, then an 18-byte
 * login session, an 18-byte account and a 12-byte serial number. The session stays as raw bytes,
 * while the account and serial number are turned into strings by Util.bytesToString.
 */
package com.es.tjl.net.packet;

import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ConnectReply {
    private int mReturnFlag;

    private int mID;

    private byte[] mLoginSession;

    private String mAccount;

    private String mSerialNumber;

    /**
     * The constructor is private, so instances come only from parse.
     */
    private ConnectReply(int returnFlag, int id, byte[] loginSession, String account, String serialNumber) {
        mReturnFlag = -1;
        mID = -1;
        mLoginSession = null;
        mAccount = null;
        mSerialNumber = null;

        mReturnFlag = returnFlag;
        mID = id;
        mLoginSession = loginSession;
        mAccount = account;
        mSerialNumber = serialNumber;
    }

    /**
     * Needs at least 6 + 4 + 4 + 18 + 18 + 12 = 62 bytes; shorter data makes a get throw
     * BufferUnderflowException.
     */
    public static ConnectReply parse(byte[] data) {
        int h = 6;

        byte[] loginSession = new byte[18];
        byte[] account = new byte[18];
        byte[] serialNumber = new byte[12];

        ByteBuffer buffer;

        buffer = ByteBuffer.allocate(data.length);
        buffer.put(data);

        ((Buffer) buffer).position(h);

        int returnFlag = Util.swapInt(buffer.getInt());
        int id = Util.swapInt(buffer.getInt());

        // The three fields are read back to back with no gaps, so their order here is the wire
        // order.
        buffer.get(loginSession);
        buffer.get(account);
        buffer.get(serialNumber);

        String queryAccount = Util.bytesToString(account);
        String querySerialNumber = Util.bytesToString(serialNumber);

        return new ConnectReply(returnFlag, id, loginSession, queryAccount, querySerialNumber);
    }

    public int getReturnFlag() {
        return mReturnFlag;
    }

    public int getId() {
        return mID;
    }

    public byte[] getLoginSession() {
        return mLoginSession;
    }

    public String getAccount() {
        return mAccount;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }
}
