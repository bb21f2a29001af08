/*
 * Builds a 28-byte request: the constructor writes a six-byte header whose first short, 26, is the
 * buffer size minus two, and toBytes fills in the account id and serial that the setters stored.
 * The buffer lives as long as the instance, so bytes from an earlier toBytes stay unless
 * overwritten.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.tjl.protocol.Encodable;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AccountSerialRequest implements Encodable {
	private static final int accountIdOffset = 6;
	private static final int serialOffset = 10;
	private ByteBuffer buffer = ByteBuffer.allocate(28);
	private int accountId = 0;
	private String serial = null;

	public AccountSerialRequest() {
		buffer.putShort((short) 26);
		buffer.putShort(Util.swapShort((short) 35));
		buffer.putShort((short) 0);
	}

	@Override
	public byte[] toBytes() {
		// An id of 0 counts as unset and leaves bytes 6-9 as they were, which is zero on a new
		// instance.
		if (accountId != 0) {
			((Buffer) buffer).position(accountIdOffset);
			buffer.putInt(Util.swapInt(accountId));
		}
		if (serial != null) {
			((Buffer) buffer).position(serialOffset);
			// The serial is padded with zeros to its 18-byte slot (10-27), which also clears a
			// longer earlier serial; a serial over 18 bytes throws BufferOverflowException.
			ByteBuffer byteBuffer = ByteBuffer.allocate(18);
			byteBuffer.put(serial.getBytes());
			buffer.put(byteBuffer.array());
		}
		return buffer.array();
	}
	
	public int getAccountId()
	{
		return accountId;
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}
	
	public String getSerial()
	{
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}
	
	public void logFields()
	{
		Log.e("-            mAccountID:" + accountId);
		Log.e("-            mSerial:" + serial);

	}
}
