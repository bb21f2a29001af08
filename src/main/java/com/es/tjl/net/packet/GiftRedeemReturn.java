/*
 * Parses a gift redeem reply holding three consecutive ints at offsets 6, 10 and 14: token, return
 * code and account id, each passed through Util.swapInt. Only the return code has a getter; the
 * other two show up only through logFields.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class GiftRedeemReturn
{
	/**
	 * The -1 default is always replaced, since parse passes a value to the only constructor.
	 */
	private       int  returnCode = -1;
	private       int  token;
	private       int  accountId;

	private GiftRedeemReturn(int token, int returnCode, int accountId)
	{
		this.returnCode = returnCode;
		this.token = token;
		this.accountId = accountId;
	}

	public static GiftRedeemReturn parse(byte[] data)
	{
        // Reading three ints from offset 6 needs at least 18 bytes; shorter data makes getInt
        // throw BufferUnderflowException.
        ByteBuffer buffer = ByteBuffer.allocate(data.length);
        buffer.put(data);

		((Buffer) buffer).position(6);
		int iToken =  buffer.getInt();
		int iReturnCode = buffer.getInt();
		int iAccountId = buffer.getInt();

        int token = Util.swapInt(iToken);
		int returnCode = Util.swapInt(iReturnCode);
		int accountId = Util.swapInt(iAccountId);

		return new GiftRedeemReturn(token, returnCode, accountId);
	}

	public int getReturnCode()
	{
		return this.returnCode;
	}

	public void logFields()
	{
    	Log.v("-            mToken:" +      token);
    	Log.v("-            mReturn:" +     returnCode);
    	Log.v("-            mAccountId:" +     accountId);
	}
}
