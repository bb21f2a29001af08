/*
 * Builds a 196-byte login request in one reused buffer. The constructor writes the header, and
 * toBytes places account, password, serial number, device id, version and IMEI at fixed offsets.
 * Account and password are zero padded to their slots through temporary buffers, while serial
 * number, device id and IMEI go in as raw bytes of whatever length they have. withSerialNumber and
 * withDeviceId return this so they can be chained, unlike the void setters.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.tjl.protocol.Encodable;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class LoginCommand2 implements Encodable {

    private ByteBuffer buffer;

    private static final int ACCOUNT_OFFSET = 6;
    private static final int PASSWORD_OFFSET = 62;
    private static final int SERIAL_NUMBER_OFFSET = 98;
    private static final int DEVICE_ID_OFFSET = 116;
    private static final int VERSION_OFFSET = 128;
    private static final int IMEI_OFFSET = 132;

    private String mAccount;

    private String mPassword;

    private String mSerialNumber;

    private String mDeviceId;

    private int mVersion;

    private String mImei;

    public LoginCommand2() {
        buffer = ByteBuffer.allocate(196);

        mAccount = null;
        mPassword = null;
        mSerialNumber = null;
        mDeviceId = null;
        mVersion = 0;
        mImei = null;

        // 196 - 2 = 194.
        buffer.putShort((short) 194);
        buffer.putShort(Util.swapShort((short) 71));
        buffer.putShort(Util.swapShort((short) 0));
    }

    @Override
    public byte[] toBytes() {
        if (mAccount != null) {
            // The account slot is 62 - 6 = 56 bytes. Padding clears bytes left by a longer earlier
            // account, and more than 56 bytes throws BufferOverflowException.
            ByteBuffer temp = ByteBuffer.allocate(56);
            temp.put(mAccount.getBytes());
            ((Buffer) buffer).position(ACCOUNT_OFFSET);
            buffer.put(temp.array());
        }

        if (mPassword != null) {
            // The password slot is 98 - 62 = 36 bytes, padded the same way.
            ByteBuffer temp = ByteBuffer.allocate(36);
            temp.put(mPassword.getBytes());
            ((Buffer) buffer).position(PASSWORD_OFFSET);
            buffer.put(temp.array());
        }

        if (mSerialNumber != null) {
            ((Buffer) buffer).position(SERIAL_NUMBER_OFFSET);
            // The serial number slot is 116 - 98 = 18 bytes and the device id slot is 128 - 116 =
            // 12. Neither is padded, so a shorter value leaves older bytes behind it.
            buffer.put(mSerialNumber.getBytes());
        }

        if (mDeviceId != null) {
            ((Buffer) buffer).position(DEVICE_ID_OFFSET);
            buffer.put(mDeviceId.getBytes());
        }

        ((Buffer) buffer).position(VERSION_OFFSET);
        // The version is written on every call, even when it is 0, unlike the string fields.
        buffer.putInt(Util.swapInt(mVersion));

        if (mImei != null) {
            ((Buffer) buffer).position(IMEI_OFFSET);
            // The IMEI slot runs from 132 to the end at 196, which is 64 bytes; longer input
            // throws BufferOverflowException.
            buffer.put(mImei.getBytes());
        }

        return buffer.array();
    }

    public void setAccount(String mAccount) {
        this.mAccount = mAccount;
    }

    public void setPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    public LoginCommand2 withSerialNumber(String mSerialNumber) {
        this.mSerialNumber = mSerialNumber;
        return this;
    }

    public LoginCommand2 withDeviceId(String mDeviceId) {
        this.mDeviceId = mDeviceId;
        return this;
    }

    public void setVersion(int mVersion) {
        this.mVersion = mVersion;
    }

    public int getVersion() {
        return mVersion;
    }

    public void setImei(String mImei) {
        this.mImei = mImei;
    }

    public void printInfo() {

        Log.e("-            mAccount:" + mAccount);
        Log.e("-            mPassword:" + (mPassword == null ? "null" : "******"));
        Log.e("-            mVersion:" + mVersion);
        Log.e("-            mImei:" + mImei);

    }
}
