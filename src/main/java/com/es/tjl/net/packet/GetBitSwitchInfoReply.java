/*
 * Decodes the bit switch reply and, as a side effect, stores its switch word in the shared
 * BitFlags instance, so later BitFlags checks anywhere in the program see the new bits. The
 * returned object holds the request id, the return flag and whether the one key login close switch
 * flag is enabled.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.appstore.util.BitFlags;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class GetBitSwitchInfoReply {
    /**
     * 返回参数
     */
    private int mReturnFlag;

    /**
     * id
     */
    private int mID;

    /**
     * 应用开关标志
     */
    private boolean mSwitchStatus;


    private GetBitSwitchInfoReply(int id, int returnFlag, boolean switchStatus) {
        mReturnFlag = -1;
        mID = -1;
        mSwitchStatus = false;


        mID = id;
        mReturnFlag = returnFlag;
        mSwitchStatus = switchStatus;

    }

    /**
     * Needs at least 6 + 4 + 4 + 4 = 18 bytes, or a get throws BufferUnderflowException. Unlike
     * the other replies, the id comes before the return flag here.
     */
    public static GetBitSwitchInfoReply parse(
            byte[] dt) {
        int h = 6;

        int id = -1;
        int returnFlag = -1;
        boolean switchStatus = false;


        ByteBuffer buffer = ByteBuffer.allocate(dt.length);
        buffer.put(dt);
        ((Buffer) buffer).position(h);

		/* 请求ID */
        id = Util.swapInt(buffer.getInt());

        returnFlag = Util.swapInt(buffer.getInt());

        // the switch bits are read without byte swapping
        int iSwitch = buffer.getInt();
        Log.d("SeAppGetBitSwitchInfoCommandRet, iSwitch:" + iSwitch);
        // setFlagBits runs before isEnabled, so the status reflects this reply's bits rather than
        // whatever BitFlags held before.
        BitFlags.getInstance().setFlagBits(iSwitch);
        switchStatus = BitFlags.getInstance()
                .isEnabled(BitFlags.Flag.SASD_ONE_KEY_LOGIN_CLOSE_SWITCH);

        return new GetBitSwitchInfoReply(id, returnFlag,
                switchStatus);

    }

    /**
     * @return the returnFlag
     */
    public int getReturnFlag() {
        return mReturnFlag;
    }

    /**
     * @return the id
     */
    public int getId() {
        return mID;
    }

    /**
     * @return the switchStatus
     */
    public boolean getSwitchStatus() {
        return mSwitchStatus;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SeAppGetBitSwitchInfoCommandRet{");
        sb.append("mReturnFlag=").append(mReturnFlag);
        sb.append(", mID=").append(mID);
        sb.append(", mSwitchStatus=").append(mSwitchStatus);
        sb.append('}');
        return sb.toString();
    }
}
