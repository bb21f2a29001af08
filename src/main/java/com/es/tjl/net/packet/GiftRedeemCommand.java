/*
 * Builds a 50-byte gift redeem request. The constructor writes the header. toBytes writes four
 * swapped ints (token, account, game and area) at offsets 6 to 21, then the gift id and session
 * strings in zero-padded slots, and returns the backing array. The layout follows the offsets, not
 * the order the fields are declared in.
 */
package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.appstore.util.Util;
import com.es.tjl.protocol.Encodable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class GiftRedeemCommand implements Encodable
{

	private static final int TOKEN_POS      = 6;
	private static final int ACCOUNT_ID_POS = 10;
	private static final int GAME_ID_POS    = 14;
	private static final int AREA_ID_POS    = 18;
	private static final int GIFT_ID_POS    = 22;
	private static final int SESSION_POS    = 32;

	/**
	 * 50 bytes: 6 for the header, 16 for the four ints, 10 for the gift id and 18 for the session.
	 */
	private ByteBuffer       buffer         = ByteBuffer.allocate(50);
    private int              token          = 0;
    private int              accountId;
    private String           giftId;
    private int              gameId;
    private int              areaId;
    private String           session;

	public GiftRedeemCommand()
	{
		// 48 is the 50-byte size minus two.
		buffer.putShort((short)48);
		buffer.putShort(Util.swapShort((short)46));
		buffer.putShort(Util.swapShort((short)0));
	}
	
	@Override
	public byte[] toBytes()
	{
		((Buffer) buffer).position(TOKEN_POS);
		// All four ints are written on every call, so unset ones go out as zero.
		buffer.putInt(Util.swapInt(this.token));

		((Buffer) buffer).position(ACCOUNT_ID_POS);
		buffer.putInt(Util.swapInt(this.accountId));

		((Buffer) buffer).position(GAME_ID_POS);
		buffer.putInt(Util.swapInt(this.gameId));

		((Buffer) buffer).position(AREA_ID_POS);
		buffer.putInt(Util.swapInt(this.areaId));

		if (null != giftId)
		{
	        // The 10-byte scratch buffer pads the gift id up to offset 32; a gift id over 10 bytes
	        // in the default charset throws BufferOverflowException.
	        ByteBuffer temp = ByteBuffer.allocate(10);
			temp.put(giftId.getBytes());
			((Buffer) buffer).position(GIFT_ID_POS);
			buffer.put(temp.array());
		}

		if (null != session)
		{
	        // 18 bytes from offset 32 fill the buffer exactly to 50; a longer session throws
	        // BufferOverflowException.
	        ByteBuffer temp = ByteBuffer.allocate(18);
			temp.put(session.getBytes());
			((Buffer) buffer).position(SESSION_POS);
			buffer.put(temp.array());
		}

		return buffer.array();
	}

	public int getToken()
	{
		return this.token;
	}
	public void setToken(int token)
	{
		this.token = token;
	}

	public int getAccountId()
	{
		return this.accountId;
	}
	public void setAccountId(int accountId)
	{
		this.accountId = accountId;
	}

	public String getGiftId()
	{
		return this.giftId;
	}
	public void setGiftId(String giftId)
	{
		this.giftId = giftId;
	}

	public int getGameId()
	{
		return this.gameId;
	}
	public void setGameId(int gameId)
	{
		this.gameId = gameId;
	}

	public int getAreaId()
	{
		return this.areaId;
	}
	public void setAreaId(int areaId)
	{
		this.areaId = areaId;
	}

    public String getSession()
    {
        return session;
    }

    public void setSession(String session)
    {
        this.session = session;
    }

	public void logFields()
	{
    	// Logs at verbose level and masks the session whenever one is set.
    	Log.v("-            mToken:" +         token);
    	Log.v("-            mAccountId:" +     accountId);
    	Log.v("-            mGiftId:" +        giftId);
    	Log.v("-            mGameId:" +        gameId);
    	Log.v("-            mAreaId:" +        areaId);
    	Log.v("-            mSession:" +       (null == session ? null : "******"));
	}
}
