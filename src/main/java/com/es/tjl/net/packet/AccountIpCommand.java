/*
 * Builds a 44-byte request holding an account id, an IP string and a raw session, each at a fixed
 * offset after a 6-byte header that the constructor writes. toBytes writes the fields set so far
 * and returns the backing array.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.appstore.util.Util;
import com.es.tjl.protocol.Encodable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AccountIpCommand implements Encodable
{

	private static final int ACCOUNT_POS       = 6;
	private static final int IP_POS            = 10;
	private static final int SESSION_POS       = 26;

	private int              accountId;
	private String           ip                = null;
	private byte[]           shortSession      = null;
	private ByteBuffer       buffer            = ByteBuffer.allocate(44);

	public AccountIpCommand()
	{
	    // 42 is the 44-byte size minus two.
	    buffer.putShort((short)42);
	    buffer.putShort(Util.swapShort((short)51));
	    buffer.putShort((short)0);
	}

	@Override
	public byte[] toBytes()
	{
		((Buffer) buffer).position(ACCOUNT_POS);
		// Written on every call, so an unset accountId goes out as zero.
		buffer.putInt(Util.swapInt(this.accountId));

		if (null != ip)
		{
			((Buffer) buffer).position(IP_POS);
			// The 16-byte scratch buffer zero-pads the IP up to offset 26; an IP of more than 16
			// bytes throws BufferOverflowException.
			ByteBuffer buff = ByteBuffer.allocate(16);
			buff.put(ip.getBytes());
			buffer.put(buff.array());
		}

		if (null != this.shortSession)
		{
			((Buffer) buffer).position(SESSION_POS);
			// Session bytes fill offsets 26 to 44, so at most 18 fit. More throws
			// BufferOverflowException, and a shorter array leaves the remaining bytes as they
			// were.
			buffer.put(this.shortSession);
		}

		return buffer.array();
	}

	public void logFields()
	{
		Log.e("-            accountId:" + accountId);
		Log.e("-            mIP:" +           ip);
		// Concatenating a byte array prints its identity string, not its contents.
		Log.e("-            mShortSession:" + shortSession);
	}

	public int getAccountId()
	{
		return accountId;
	}

	public void setAccountId(int accountId)
	{
		this.accountId = accountId;
	}

	public String getIp()
	{
		return ip;
	}
	public void setIp(String ip)
	{
		this.ip = ip;
	}

	public byte[] getShortSession()
	{
		return shortSession;
	}
	public void setShortSession(byte[] shortSession)
	{
		this.shortSession = shortSession;
	}

}
