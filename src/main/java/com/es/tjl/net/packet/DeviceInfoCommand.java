/*
 * Builds a variable-length request. The constructor writes the fixed header parts and moves to
 * offset 10. toBytes appends each non-null string through Util.writeString, plus the root int,
 * then goes back to fill both length fields and returns a copy trimmed to the bytes written.
 * Fields go out in a fixed order: serial, model, MNO, OS, root, IMEI, version. A null string is
 * skipped outright, so it leaves no slot.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.appstore.util.Util;
import com.es.tjl.protocol.Encodable;
import com.es.tjl.net.tcp.buffer.IoBuffer;

import java.util.Arrays;

public class DeviceInfoCommand implements Encodable
{

    /**
     * Starts at 256 bytes, with auto-expand turned on by the constructor.
     */
    private IoBuffer writer = IoBuffer.allocate(256);

    private String mSerialNum = null;
    private String mPhoneModel = null;
    private String mMNO = null;
    private String mOS = null;
    /**
     * Defaults to 0, which is sent; only a negative value leaves this int out.
     */
    private int mRoot = 0;
    private String mIMEI = null;
    private String mVersion = null;

    public DeviceInfoCommand() {
        writer.setAutoExpand(true);

        // The total length at 0 and the length at 6 are filled in by toBytes()
        writer.position(2);
        // Offsets 2 to 5 hold a fixed swapped short and a zero short.
        writer.putShort(Util.swapShort((short) 29));
        writer.putShort(Util.swapShort((short) 0));
        // Field data begins here, after the 6-byte header and the 4-byte length at offset 6.
        writer.position(10);
    }

    @Override
    public byte[] toBytes() {

        if (mSerialNum != null)
        {
            Util.writeString(writer, mSerialNum);
        }

        if (mPhoneModel != null)
        {
            Util.writeString(writer, mPhoneModel);
        }

        if (mMNO != null)
        {
            Util.writeString(writer, mMNO);
        }

        if (mOS != null)
        {
            Util.writeString(writer, mOS);
        }

        if (mRoot >= 0)
        {
            // Written as a bare int, without going through Util.writeString like the strings.
            writer.putInt(Util.swapInt(mRoot));
        }

        if (null != mIMEI)
        {
            Util.writeString(writer, mIMEI);
        }

        if (null != mVersion)
        {
            Util.writeString(writer, mVersion);
        }

        // Write the lengths into the header
        // The write position after the fields is taken as the total size. Example: a position of
        // 60 puts 58 at offset 0 and 50 at offset 6.
        int actualPayloadLen = writer.position();
        // Back-patching the header needs the final position, so this must come after every field
        // write. Writing the int at 6 also leaves the position at 10, so a second toBytes call
        // writes the fields again from 10.
        writer.position(0);

        writer.putShort((short) (actualPayloadLen - 2));
        writer.position(6);
        writer.putInt(Util.swapInt(actualPayloadLen - 10));

        // Arrays.copyOf returns a new array of exactly this length, which drops spare capacity and
        // stale bytes beyond this call's end.
        return Arrays.copyOf(writer.array(), actualPayloadLen);

    }

    public String getSerialNum() {
        return mSerialNum;
    }

    public void setSerialNum(String serialNum) {
        this.mSerialNum = serialNum;
    }

    public String getPhoneModel() {
        return mPhoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.mPhoneModel = phoneModel;
    }

    public String getMno() {
        return mMNO;
    }

    public void setMno(String mno) {
        this.mMNO = mno;
    }

    public String getOs() {
        return mOS;
    }

    public void setOs(String os) {
        this.mOS = os;
    }

    public int getRoot() {
        return mRoot;
    }

    public void setRoot(int root) {
        this.mRoot = root;
    }

    public String getImei() {
        return mIMEI;
    }

    public void setImei(String imei) {
        this.mIMEI = imei;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        this.mVersion = version;
    }

    public void logFields() {
        Log.e("-            mSerailNum:" + mSerialNum);
        Log.e("-            mPhoneModel:" + mPhoneModel);
        Log.e("-            mMNO:" + mMNO);
        Log.e("-            mOS:" + mOS);
        Log.e("-            mRoot:" + mRoot);
        Log.e("-            mIEMI:" + mIMEI);
        Log.e("-            mVersion:" + mVersion);
    }
}
