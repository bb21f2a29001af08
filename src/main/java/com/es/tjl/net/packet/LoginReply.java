/*
 * Decodes a login reply into a holder with getters: a return flag and an id after the 6-byte
 * header, then a 56-byte account, an 18-byte login session, an 18-byte serial number and a 12-byte
 * extra token. The account, serial number and token become strings via Util.bytesToString, and the
 * session is kept as raw bytes.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class LoginReply {
    private int mReturnFlag;

    private int mID;

    private String mAccount;

    private String mSerialNumber;

    private byte[] mLoginSession;

    private String mExtraToken;

    private LoginReply(int returnFlag, int id, String account, String serialNumber,
                       byte[] loginSession, String extraToken) {
        mReturnFlag = -1;
        mID = -1;
        mAccount = null;
        mSerialNumber = null;
        mLoginSession = null;
        mExtraToken = null;

        mReturnFlag = returnFlag;
        mID = id;
        mAccount = account;
        mSerialNumber = serialNumber;
        mLoginSession = loginSession;
        mExtraToken = extraToken;
    }

    /**
     * Needs at least 6 + 4 + 4 + 56 + 18 + 18 + 12 = 118 bytes, or a get throws
     * BufferUnderflowException. The sizes differ from LoginInfoReply, where the serial number is
     * 12 bytes and the token 24.
     */
    public static LoginReply parse(byte[] data) {
        int h = 6;

        byte[] account = new byte[56];
        byte[] serialNumber = new byte[18];
        byte[] loginSession = new byte[18];
        byte[] extraToken = new byte[12];

        ByteBuffer buffer;

        buffer = ByteBuffer.allocate(data.length);
        buffer.put(data);

        ((Buffer) buffer).position(h);

        int returnFlag = Util.swapInt(buffer.getInt());
        int id = Util.swapInt(buffer.getInt());

        // the session comes before the serial number in the reply
        buffer.get(account);
        buffer.get(loginSession);
        buffer.get(serialNumber);
        buffer.get(extraToken);

        String queryAccount = Util.bytesToString(account);
        String querySerialNumber = Util.bytesToString(serialNumber);
        String queryExtraToken = Util.bytesToString(extraToken);

        return new LoginReply(returnFlag, id, queryAccount, querySerialNumber, loginSession, queryExtraToken);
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

    public String getExtraToken() {
        return mExtraToken;
    }

    public byte[] getLoginSession() {
        return mLoginSession;
    }

    public void printInfo() {
        Log.e("-            mID----------------->" + mID);
        Log.e("-            mAccount------------>" + mAccount);
        Log.e("-            mSerialNumber------->" + mSerialNumber);
        // Concatenating the session array logs its identity string, not its bytes.
        Log.e("-            mLoginSession------->" + mLoginSession);

    }
}
