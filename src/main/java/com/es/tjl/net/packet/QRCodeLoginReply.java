/*
 * Parses a QR code login reply into a return flag at offset 6 and an account id at offset 10, each
 * passed through Util.swapInt. The constructor is public, so callers can also build one directly.
 */
package com.es.tjl.net.packet;

import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class QRCodeLoginReply {

    /**
     * Both -1 defaults are replaced by the constructor, so parse never leaves them in place.
     */
    private int mReturnFlag = -1;
    private int mAccountID = -1;

    public QRCodeLoginReply(int returnFlag, int accountID) {
        this.mReturnFlag = returnFlag;
        this.mAccountID = accountID;
    }

    public static QRCodeLoginReply parse(byte[] data) {

        // Data shorter than 14 bytes makes the second getInt throw BufferUnderflowException.
        ByteBuffer buffer = ByteBuffer.allocate(data.length);
        buffer.put(data);

        ((Buffer) buffer).position(6);
        int iReturnFlag = buffer.getInt();
        int iAccountID = buffer.getInt();

        int returnFlag = Util.swapInt(iReturnFlag);
        int accountID = Util.swapInt(iAccountID);

        return new QRCodeLoginReply(returnFlag, accountID);
    }

    public int getReturnFlag() {
        return mReturnFlag;
    }

    public int getAccountID() {
        return mAccountID;
    }

    @Override
    public String toString() {
        return "SeAppQRCodeLoginReturn{" +
                "mReturnFlag=" + mReturnFlag +
                ", mAccountID=" + mAccountID +
                '}';
    }
}
