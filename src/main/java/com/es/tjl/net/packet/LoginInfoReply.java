/*
 * Decodes a login info reply into a holder that has only getters. After a 6-byte header come a
 * return flag and an id, then account, serial number, seed, code, login session and extra token,
 * each of a fixed size. Every field except the login session is turned into a string through
 * Util.bytesToString; the session stays as 18 raw bytes.
 */
package com.es.tjl.net.packet;

import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class LoginInfoReply {
    private int mReturnFlag;

    private int mID;

    private String mAccount;

    private String mSerialNumber;

    private String mSeed;

    private String mCode;

    private byte[] mLoginSession;

    private String mExtraToken;

    /**
     * The constructor is private, so instances come only from parse.
     */
    private LoginInfoReply(int returnFlag, int id, String account, String serialNumber,
                           String seed, String code, byte[] loginSession, String extraToken) {
        mReturnFlag = -1;
        mID = -1;
        mAccount = null;
        mSerialNumber = null;
        mSeed = null;
        mCode = null;
        mLoginSession = null;
        mExtraToken = null;

        mReturnFlag = returnFlag;
        mID = id;
        mAccount = account;
        mSerialNumber = serialNumber;
        mSeed = seed;
        mCode = code;
        mLoginSession = loginSession;
        mExtraToken = extraToken;
    }

    /**
     * Reads 4 + 4 + 56 + 12 + 12 + 18 + 18 + 24 = 148 bytes after the 6-byte header, so data must
     * be at least 154 bytes long or a get throws BufferUnderflowException. Extra bytes are
     * ignored.
     */
    public static LoginInfoReply parse(byte[] data) {
        int h = 6;

        byte[] account = new byte[56];
        byte[] serialNumber = new byte[12];
        byte[] seed = new byte[12];
        byte[] code = new byte[18];
        byte[] loginSession = new byte[18];
        byte[] extraToken = new byte[24];

        ByteBuffer buffer;

        buffer = ByteBuffer.allocate(data.length);
        buffer.put(data);

        ((Buffer) buffer).position(h);

        int returnFlag = Util.swapInt(buffer.getInt());
        int id = Util.swapInt(buffer.getInt());

        // Each get fills its whole array and advances the position, so these calls must stay in
        // this order to match the wire layout.
        buffer.get(account);
        buffer.get(serialNumber);
        buffer.get(seed);
        buffer.get(code);
        buffer.get(loginSession);
        buffer.get(extraToken);

        String queryAccount = Util.bytesToString(account);
        String querySerialNumber = Util.bytesToString(serialNumber);
        String querySeed = Util.bytesToString(seed);
        String queryCode = Util.bytesToString(code);
        String queryExtraToken = Util.bytesToString(extraToken);

        return new LoginInfoReply(returnFlag, id, queryAccount, querySerialNumber, querySeed, queryCode, loginSession, queryExtraToken);
    }

    public int getReturnFlag() {
        return mReturnFlag;
    }

    public int getId() {
        return mID;
    }

    public String getAccount() {
        return mAccount;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public String getSeed() {
        return mSeed;
    }

    public String getCode() {
        return mCode;
    }

    public byte[] getLoginSession() {
        return mLoginSession;
    }

    public String getExtraToken() {
        return mExtraToken;
    }
}
