/*
 * Builds a 64-byte login request after a 6-byte header from the constructor. It holds a swapped
 * account int, a password in a 36-byte zero-padded slot and a short session in an 18-byte
 * zero-padded slot.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.appstore.util.Util;
import com.es.tjl.protocol.Encodable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class LoginCommand implements Encodable
{

	private static final int ACCOUNT_POS       = 6;
	private static final int PASSWORD_POS      = 10;
	private static final int SHORT_SESSION_POS = 46;
													
	private ByteBuffer       mByteBuffer       = ByteBuffer.allocate(64);

	private int              mAccount          = 0;
	private String           mPassword         = null;
	private byte[]           mShortSession     = null;

	public LoginCommand()
	{
		mByteBuffer.putShort((short)62);
		mByteBuffer.putShort(Util.swapShort((short)55));
		mByteBuffer.putShort(Util.swapShort((short)0));
	}

	@Override
	public byte[] toBytes()
	{
		// A zero account is skipped, leaving offsets 6 to 9 as they were, which is zero on a fresh
		// object.
		if (0 != mAccount)
		{
			((Buffer) mByteBuffer).position(ACCOUNT_POS);
			mByteBuffer.putInt(Util.swapInt(mAccount));
		}
		
		if (null != mPassword)
		{
			// Pads the password up to offset 46; a password of more than 36 bytes throws
			// BufferOverflowException.
			ByteBuffer buffer = ByteBuffer.allocate(36);
			buffer.put(mPassword.getBytes());
			((Buffer) mByteBuffer).position(PASSWORD_POS);
			mByteBuffer.put(buffer.array());
		}
		
		if (null != mShortSession)
		{
			((Buffer) mByteBuffer).position(SHORT_SESSION_POS);
			// Pads the session to the end at 64; a session over 18 bytes throws
			// BufferOverflowException.
			ByteBuffer buffer = ByteBuffer.allocate(18);
			buffer.put(mShortSession);
			mByteBuffer.put(buffer.array());
		}

		return mByteBuffer.array();
	}

	public void setAccount(int account)
	{
		mAccount = account;
	}
	
	public void setPassword(String password)
	{
		mPassword = password;
	}
	
	public void setShortSession(byte[] shortSession)
	{
		mShortSession = shortSession;
	}
	
	public void logFields()
	{
		Log.e("-            mAccount:" +         mAccount);
		// The password is masked, while the session prints as the array's identity string.
		Log.e("-            mPassword:" +        (null == mPassword ? null : "******"));
		Log.e("-            mShortSession:" +    mShortSession);
	}

}
