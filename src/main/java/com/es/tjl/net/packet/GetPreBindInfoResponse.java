/*
 * Decodes a reply into a holder with only getters that only parse builds. After a six-byte header
 * come a return flag, an id, three strings decoded by Util.bytesToString and an 18-byte session
 * kept raw. The empty-string defaults are always replaced, because the private constructor is
 * reached only from parse.
 */
package com.es.tjl.net.packet;

import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class GetPreBindInfoResponse {

	private int mReturnFlag = -1;
	private int mID = -1;
	private String mEmail = "";
	private String mTelephone = "";
	private String mSerial = "";
	private byte[] mSession = null;

	private GetPreBindInfoResponse(int returnFlag, int id, String email,
								   String telephone, String serial, byte[] session) {
		this.mReturnFlag = returnFlag;
		this.mID = id;
		this.mEmail = email;
		this.mTelephone = telephone;
		this.mSerial = serial;
		this.mSession = session;
	}

	/**
	 * Layout is return flag 6-9, id 10-13, email 14-69, telephone 70-81, serial 82-99 and session
	 * 100-117, so data shorter than 118 bytes makes a get throw BufferUnderflowException.
	 */
	public static GetPreBindInfoResponse parse(byte[] data) {
		ByteBuffer byteBuffer = ByteBuffer.allocate(data.length);
		byteBuffer.put(data);
		((Buffer) byteBuffer).position(6);
		int returnFlag = Util.swapInt(byteBuffer.getInt());
		int id = Util.swapInt(byteBuffer.getInt());
		byte[] emailData = new byte[56];
		byte[] telephoneData = new byte[12];
		byte[] serialData = new byte[18];
		byte[] sessionData = new byte[18];
		byteBuffer.get(emailData);
		byteBuffer.get(telephoneData);
		byteBuffer.get(serialData);
		byteBuffer.get(sessionData);
		String email = Util.bytesToString(emailData);
		String telephone = Util.bytesToString(telephoneData);
		String serial = Util.bytesToString(serialData);
		return new GetPreBindInfoResponse(returnFlag, id, email, telephone,
				serial, sessionData);
	}

	public int getReturnFlag() {
		return mReturnFlag;
	}

	public int getId() {
		return mID;
	}

	public String getEmail() {
		return mEmail;
	}

	public String getTelephone() {
		return mTelephone;
	}

	public String getSerial() {
		return mSerial;
	}

	/**
	 * Returns the array filled by parse itself, so changes by the caller show up in later calls
	 * and in toString.
	 */
	public byte[] getSession() {
		return mSession;
	}

	@Override
	public String toString() {
		return "GetPreBindInfoRet{" +
				"mReturnFlag=" + mReturnFlag +
				", mID=" + mID +
				", mEmail='" + mEmail + '\'' +
				", mTelephone='" + mTelephone + '\'' +
				", mSerial='" + mSerial + '\'' +
				", mSession=" + Arrays.toString(mSession) +
				'}';
	}

}
