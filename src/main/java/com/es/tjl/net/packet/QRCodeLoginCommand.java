/*
 * Builds a 62-byte QR code login request: a header from the constructor, then an account id, a raw
 * session and the QR code uid string at fixed offsets. toBytes writes only the fields that are set
 * and returns the backing array.
 */
package com.es.tjl.net.packet;

import com.es.appstore.util.Util;
import com.es.tjl.protocol.Encodable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class QRCodeLoginCommand implements Encodable {

	/**
	 * 62 bytes in all; the header's first short is this minus two, 60.
	 */
	private static final int BUFFER_LENGTH = 64 - 2;

	private static final int ACCOUNT_POS = 6;
	private static final int SESSION_POS = 10;
	private static final int QRCODE_POS  = 28;

	private int mAccountID = 0;
	private byte[] mSession = null;
	private String mQRCodeUid = null;
	private ByteBuffer mByteBuffer = ByteBuffer.allocate(BUFFER_LENGTH);

	public QRCodeLoginCommand() {

		mByteBuffer.putShort((short) (BUFFER_LENGTH - 2));
		mByteBuffer.putShort(Util.swapShort((short) 67));
		mByteBuffer.putShort(Util.swapShort((short) 0));
	}

	@Override
	public byte[] toBytes() {

		// Zero counts as unset, so offsets 6 to 9 keep their earlier bytes, zero on a fresh
		// object.
		if (0 != mAccountID) {
			((Buffer) mByteBuffer).position(ACCOUNT_POS);
			mByteBuffer.putInt(Util.swapInt(mAccountID));
		}
		
		if (mSession != null) {
			((Buffer) mByteBuffer).position(SESSION_POS);
			// The session has 18 bytes before QRCODE_POS; any bytes past that are covered when the
			// uid is written afterwards.
			mByteBuffer.put(mSession);
		}
		
		if (mQRCodeUid != null) {
			((Buffer) mByteBuffer).position(QRCODE_POS);
			// The uid is written unpadded with 34 bytes of room up to 62; a longer uid throws
			// BufferOverflowException.
			mByteBuffer.put(mQRCodeUid.getBytes());
		}

		return mByteBuffer.array();
	}

	public int getAccountId(){
		return this.mAccountID;
	}

	public void setAccountId(int accountId) {
		this.mAccountID = accountId;
	}

	public byte[] getSession() {
		return mSession;
	}

	public void setSession(byte[] session) {
		this.mSession = session;
	}

	public String getQRCodeUid() {
		return mQRCodeUid;
	}

	public void setQRCodeUid(String qrCodeUid) {
		this.mQRCodeUid = qrCodeUid;
	}

	@Override
	public String toString() {
		// Includes the ByteBuffer's own toString, which shows position, limit and capacity rather
		// than the contents.
		return "SeAppQRCodeLogin{" +
				"mAccountID=" + mAccountID +
				", mSession=" + Arrays.toString(mSession) +
				", mQRCodeUid='" + mQRCodeUid + '\'' +
				", mByteBuffer=" + mByteBuffer +
				'}';
	}
}
