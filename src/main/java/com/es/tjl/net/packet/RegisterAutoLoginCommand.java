/*
 * Builds a 138-byte auto login registration request. The constructor writes the header, and
 * toBytes places an account id, token, serial number, seed and IMEI at fixed offsets. Strings go
 * in as raw bytes with no padding, and each slot ends where the next one starts: token 10..44,
 * serial number 44..62, seed 62..74 and IMEI 74..138. setSession stores the token, and toString
 * prints every field, token and IMEI included.
 */
package com.es.tjl.net.packet;

import com.es.tjl.protocol.Encodable;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class RegisterAutoLoginCommand implements Encodable {
    private static final int ACCOUNT_ID_OFFSET = 6;

    private static final int TOKEN_OFFSET = 10;

    private static final int SERIAL_NUMBER_OFFSET = 44;

    private static final int SEED_OFFSET = 62;

    private static final int IMEI_OFFSET = 74;


    private int mAccountID;

    private String mToken;

    private String mSerialNumber;

    private String mSeed;

    private String mImei;

    private ByteBuffer buffer;


    public RegisterAutoLoginCommand() {

        mAccountID = 0;
        mToken = null;
        mSerialNumber = null;
        mSeed = null;
        mImei = null;

        buffer = ByteBuffer.allocate(138);

        // 138 - 2 = 136.
        buffer.putShort((short) 136);
        buffer.putShort(Util.swapShort((short) 69));
        buffer.putShort(Util.swapShort((short) 0));

    }


    @Override
    public byte[] toBytes() {

        // The account id starts at 0 and is written only once it is set to a positive value.
        if (mAccountID > 0) {
            ((Buffer) buffer).position(ACCOUNT_ID_OFFSET);
            buffer.putInt(Util.swapInt(mAccountID));
        }

        // Writes go in offset order, so a value longer than its slot spills into the next slot and
        // is overwritten there if that field is set. A write past byte 138 throws
        // BufferOverflowException.
        if (mToken != null) {
            ((Buffer) buffer).position(TOKEN_OFFSET);
            buffer.put(mToken.getBytes());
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

    public int getAccountID() {
        return mAccountID;
    }

    public void setAccountId(int mAccountID) {
        this.mAccountID = mAccountID;
    }

    public String getToken() {
        return mToken;
    }

    public void setSession(String mToke) {
        this.mToken = mToke;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public void setSerialNumber(String mSerialNumber) {
        this.mSerialNumber = mSerialNumber;
    }

    public String getSeed() {
        return mSeed;
    }

    /**
     * This stores the seed, whatever the parameter is called.
     */
    public void setSeed(String mSerialNumber) {
        this.mSeed = mSerialNumber;
    }

    public void setImei(String imei) {
        mImei = imei;
    }

    @Override
    public String toString() {
        return "RegisterAutoLoginCmd{" +
                "mAccountID=" + mAccountID +
                ", mToke='" + mToken + '\'' +
                ", mSerialNumber='" + mSerialNumber + '\'' +
                ", mSeed='" + mSeed + '\'' +
                ", mImei='" + mImei + '\'' +
                '}';
    }
}
