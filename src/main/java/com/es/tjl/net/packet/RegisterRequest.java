/*
 * Builds a 128-byte request from an account, password, phone number and session: the constructor
 * writes the six-byte header, whose first short, 126, is the size minus two, and toBytes copies
 * each non-null field into its fixed slot. Each value is first staged in a zero-filled buffer of
 * the slot's width, so the whole slot is rewritten, clearing a longer earlier value. The buffer
 * persists, so a field later set to null keeps its last written bytes.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.tjl.protocol.Encodable;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class RegisterRequest implements Encodable {
	private ByteBuffer buffer = ByteBuffer.allocate(128);
	/**
	 * Slots are account 56 bytes (6-61), password 36 (62-97), phone number 12 (98-109) and session
	 * 18 (110-127).
	 */
	private static final int accountOffset = 6;
	private static final int passwordOffset = 62;
	private static final int phoneNumberOffset = 98;
	private static final int shortSessionOffset = 110;

	private String account = null;
	private String password = null;
	private String phoneNumber = null;
	private byte[] shortSession = null;

	public RegisterRequest() {
		buffer.putShort((short) 126);
		buffer.putShort(Util.swapShort((short) 55));
		buffer.putShort(Util.swapShort((short) 0));
	}

	@Override
	public byte[] toBytes() {
		if (account != null) {
			ByteBuffer byteBuffer = ByteBuffer.allocate(56);
			// An account over 56 bytes throws BufferOverflowException on this staging buffer,
			// before the main buffer is touched.
			byteBuffer.put(account.getBytes());
			((Buffer) buffer).position(accountOffset);
			buffer.put(byteBuffer.array());
		}
		if (password != null) {
			ByteBuffer byteBuffer = ByteBuffer.allocate(36);
			// A password over 36 bytes throws here, after the account has already been copied into
			// the main buffer.
			byteBuffer.put(password.getBytes());
			((Buffer) buffer).position(passwordOffset);
			buffer.put(byteBuffer.array());
		}
		if (phoneNumber != null) {
			((Buffer) buffer).position(phoneNumberOffset);
			ByteBuffer byteBuffer = ByteBuffer.allocate(12);
			byteBuffer.put(phoneNumber.getBytes());
			buffer.put(byteBuffer.array());
		}
		if (shortSession != null) {
			((Buffer) buffer).position(shortSessionOffset);
			ByteBuffer byteBuffer = ByteBuffer.allocate(18);
			byteBuffer.put(shortSession);
			buffer.put(byteBuffer.array());
		}
		return buffer.array();
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setShortSession(byte[] shortSession) {
		this.shortSession = shortSession;
	}

	public void logFields() {
		Log.e("-            mAccount:" + account);
		// the password itself is never written to the log
		Log.e("-            mPassword:" + (password == null ? null : "******"));
		Log.e("-            mPhoneNumber:" + phoneNumber);
		Log.e("-            mShortSession:" + shortSession);
	}
}
