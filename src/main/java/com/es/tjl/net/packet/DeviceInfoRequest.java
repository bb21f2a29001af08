/*
 * Builds a 128-byte request: the constructor writes a six-byte header whose first short, 126, is
 * the size minus two, and toBytes places each non-null field at its fixed offset. Fields are
 * written unpadded and in offset order, so a value longer than its slot spills into the next slot,
 * and that spill is overwritten only if the next field is set. The buffer is kept between calls,
 * so a field that is null, or shorter than before, leaves the earlier bytes in place.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.tjl.protocol.Encodable;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class DeviceInfoRequest implements Encodable {
	private ByteBuffer buffer = ByteBuffer.allocate(128);
	/**
	 * Slot widths follow from the gaps between offsets: session 18 bytes (6-23), serial number 18
	 * (24-41), seed 12 (42-53), verify code 10 (54-63) and imei 64 (64-127).
	 */
	private static final int shortSessionOffset = 6;
	private static final int serialNumberOffset = 24;
	private static final int seedOffset = 42;
	private static final int verifyCodeOffset = 54;
	private static final int imeiOffset = 64;

	private byte[] shortSession = null;
	private String serialNumber = null;
	private String seed = null;
	private String verifyCode = null;
	private String imei = null;

	public DeviceInfoRequest() {
		buffer.putShort((short) 126);
		buffer.putShort(Util.swapShort((short) 4));
		buffer.putShort(Util.swapShort((short) 0));
	}

	@Override
	public byte[] toBytes() {
		if (shortSession != null) {
			((Buffer) buffer).position(shortSessionOffset);
			buffer.put(shortSession);
		}
		if (serialNumber != null) {
			((Buffer) buffer).position(serialNumberOffset);
			buffer.put(serialNumber.getBytes());
		}
		if (seed != null) {
			((Buffer) buffer).position(seedOffset);
			buffer.put(seed.getBytes());
		}
		if (verifyCode != null) {
			((Buffer) buffer).position(verifyCodeOffset);
			buffer.put(verifyCode.getBytes());
		}
		if (imei != null) {
			((Buffer) buffer).position(imeiOffset);
			// An imei longer than 64 bytes runs past the buffer and throws
			// BufferOverflowException; getBytes here and for the other strings uses the platform
			// default charset.
			buffer.put(imei.getBytes());
		}
		return buffer.array();
	}

	public void setShortSession(byte[] shortSession) {
		this.shortSession = shortSession;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setSeed(String seed) {
		this.seed = seed;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}
	
	public void logFields() {
		Log.e("-            mShortSession:" + shortSession);
		Log.e("-            mSerialNumber:" + serialNumber);
		Log.e("-            mSeed:" + seed);
		Log.e("-            mVerifyCode:" + verifyCode);
		Log.e("-            mImei:" + imei);
	}
}
