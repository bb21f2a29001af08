package com.es.tjl.net.packet;

import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * The 0x21 "secret needed" reply to a login: the kind of input the server asks for and, for a
 * card check, the three card positions to show.
 */
public class BindPromptResponse {
	private int type = -1;
	private String firstCard = null;
	private String secondCard = null;
	private String thirdCard = null;

	private BindPromptResponse(int type, String firstCard, String secondCard, String thirdCard) {
		this.type = type;
		this.firstCard = firstCard;
		this.secondCard = secondCard;
		this.thirdCard = thirdCard;
	}

	/**
	 * After the 6-byte header: type 6..9 (0 card numbers, 1 one code input), then three 8-byte
	 * card slots at 10, 18 and 26; data needs at least 34 bytes.
	 */
	public static BindPromptResponse parse(byte[] data) {
		ByteBuffer byteBuffer = ByteBuffer.allocate(data.length);
		byteBuffer.put(data);
		((Buffer) byteBuffer).position(6);
		int type = Util.swapInt(byteBuffer.getInt());
		byte[] first = new byte[8];
		byte[] second = new byte[8];
		byte[] third = new byte[8];
		byteBuffer.get(first);
		byteBuffer.get(second);
		byteBuffer.get(third);
		return new BindPromptResponse(type, Util.bytesToString(first), Util.bytesToString(second),
				Util.bytesToString(third));
	}

	public int getType() {
		return type;
	}

	public String getFirstCard() {
		return firstCard;
	}

	public String getSecondCard() {
		return secondCard;
	}

	public String getThirdCard() {
		return thirdCard;
	}
}
