/*
 * Holds one account's id, status, name, telephone, two 18-byte sessions and two exception flags,
 * and converts them to and from a fixed binary layout. toBytes writes the fields in order into the
 * first 120 bytes of a 256-byte array whose other bytes are random. fromBytes reads the same order
 * and widths back, so the two methods must change together. dump and toString print the fields,
 * and dump masks both sessions.
 */
package com.es.tjl.account2;

import com.dh.logsdk.log.Log;
import com.es.appstore.util.Util;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Random;

public class AccountInfo {
	public int accountId = 0;	//账号ID
	public int enable = 1;	//账号状态
	public String accountName = "";	//用户名
	public String telephone = "";		//手机号码
	/**
	 * Both sessions must stay 18 bytes: toBytes puts each into an 18-byte buffer, which throws
	 * BufferOverflowException if the array is longer, and fromBytes copies exactly 18 bytes back.
	 */
	public byte[] session = new byte[18];
	public byte[] loginSession = new byte[18];
	public int exceptionEnable = 1;	//用户异常开关。
	public int exceptionSwitchFlagUp = 1;	//用户异常上报。
	
	
	/**
	 * Logs at error level through Log.e, and prints asterisks instead of the session bytes.
	 */
	public void dump() {
		Log.e("-            mID:"+ this.accountId);
		Log.e("-            mEnable:"+ this.enable);
		Log.e("-            mEmail:"+ this.accountName);
		Log.e("-            mTelephone:"+ this.telephone);
		Log.e("-            mSession:******");
		Log.e("-            mSession:******");
		Log.e("-            mExceptionEnable:"+ exceptionEnable);
		Log.e("-            mExceptionSwitchFlagUp:"+ exceptionSwitchFlagUp);
	}

	//256字节随机填充，字段从头依次写入
	public byte[] toBytes() {
		final int total = 256;
		// Bytes 120 to 255 are never overwritten, so they hold fresh random values on each call,
		// and two calls on the same object differ after the fields.
		Random rd = new Random();
		byte[] salt = new byte[total];
		rd.nextBytes(salt);
		ByteBuffer buf = ByteBuffer.allocate(total);
		buf.put(salt);
		// put(salt) left the position at 256; rewinding lets the fields overwrite the random bytes
		// from offset 0.
		buf.position(0);
		
		ByteBuffer buf_mID = ByteBuffer.allocate(4);
		ByteBuffer buf_mEnable = ByteBuffer.allocate(4);
		ByteBuffer buf_mAccountName = ByteBuffer.allocate(56);
		ByteBuffer buf_mTelephone = ByteBuffer.allocate(12);
		ByteBuffer buf_mSession = ByteBuffer.allocate(18);
		ByteBuffer buf_mExceptionEnable = ByteBuffer.allocate(4);
		ByteBuffer buf_mExceptionSwitchFlagUp = ByteBuffer.allocate(4);
		ByteBuffer buf_mLoginSession = ByteBuffer.allocate(18);

		// ByteBuffer is big-endian by default, so accountId 1 is written as 00 00 00 01.
		buf_mID.putInt(this.accountId);
		buf_mEnable.putInt(this.enable);
		// getBytes uses the platform default charset. A name over 56 encoded bytes, or a telephone
		// over 12, throws BufferOverflowException; a shorter one is zero-padded because allocate
		// zero-fills.
		buf_mAccountName.put(this.accountName.getBytes());
		buf_mTelephone.put(this.telephone.getBytes());
		buf_mSession.put(this.session);
		buf_mExceptionEnable.putInt(exceptionEnable);
		buf_mExceptionSwitchFlagUp.putInt(exceptionSwitchFlagUp);
		buf_mLoginSession.put(loginSession);
		// put(ByteBuffer) copies only from the source's position to its limit. After putInt the
		// position equals the limit, so without this rewind nothing would be copied.
		buf_mID.position(0);
		buf_mEnable.position(0);
		buf_mAccountName.position(0);
		buf_mTelephone.position(0);
		buf_mSession.position(0);
		buf_mExceptionEnable.position(0);
		buf_mExceptionSwitchFlagUp.position(0);
		buf_mLoginSession.position(0);
		

		buf.put(buf_mID);
		buf.put(buf_mEnable);
		// array() writes the whole backing array whatever its position, so the name always takes
		// 56 bytes, the telephone 12 and the session 18.
		buf.put(buf_mAccountName.array());
		buf.put(buf_mTelephone.array());
		buf.put(buf_mSession.array());
		buf.put(buf_mExceptionEnable);
		buf.put(buf_mExceptionSwitchFlagUp);
		buf.put(buf_mLoginSession);
		
		return buf.array();
	}
	
	/**
	 * Input must hold at least 120 bytes, or a get throws BufferUnderflowException; null input
	 * throws at .length, and bytes past 120 are ignored.
	 */
	public static AccountInfo fromBytes(byte[] accountinfobuf) {
		byte[] mAccountName = new byte[56];
		byte[] mTelephone = new byte[12];
		byte[] mSession = new byte[18];
		byte[] loginSession = new byte[18];

		// Copying into a freshly allocated buffer starts the reads at offset 0 in big-endian
		// order, matching toBytes.
		ByteBuffer buf = ByteBuffer.allocate(accountinfobuf.length);
		buf.put(accountinfobuf);
		buf.position(0);

		int mID = buf.getInt();
		int mEnable = buf.getInt();
		buf.get(mAccountName, 0, 56);
		buf.get(mTelephone, 0, 12);
		buf.get(mSession, 0, 18);
		int mExceptionEnable = buf.getInt();
		int mExceptionSwitchFlagUp = buf.getInt();
		buf.get(loginSession, 0, 18);
		String accountName = Util.bytesToString(mAccountName);
		String telephone = Util.bytesToString(mTelephone);
		AccountInfo accountInfo = new AccountInfo();
		accountInfo.accountId = mID;
		accountInfo.enable = mEnable;
		accountInfo.accountName = accountName;
		accountInfo.telephone = telephone;
		System.arraycopy(mSession, 0, accountInfo.session, 0, accountInfo.session.length);
		accountInfo.exceptionEnable = mExceptionEnable;
		accountInfo.exceptionSwitchFlagUp = mExceptionSwitchFlagUp;
		System.arraycopy(loginSession, 0, accountInfo.loginSession, 0, accountInfo.session.length);
		return accountInfo;
	}

	@Override
	public String toString() {
		// Unlike dump, this prints the raw session and loginSession byte values.
		return "AccountInfo{" +
				"accountId=" + accountId +
				", enable=" + enable +
				", accountName='" + accountName + '\'' +
				", telephone='" + telephone + '\'' +
				", session=" + Arrays.toString(session) +
				", loginSession=" + Arrays.toString(loginSession) +
				", exceptionEnable=" + exceptionEnable +
				", exceptionSwitchFlagUp=" + exceptionSwitchFlagUp +
				'}';
	}
}
