/*
 * Holds the app id, account id, account name and token, and saves them to the private app file
 * dhAppPushData as a fixed binary record. toByte builds a 256-byte block, fromByte parses the
 * first 82 bytes in the same layout, and save and read move that block between the object and the
 * file. Both save and read catch I/O errors and only print them.
 */
package com.dh.friendsdk.entities;

import android.content.Context;
import android.text.TextUtils;

import com.dh.friendsdk.util.StringUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class Config {

	private int appId;
    private int accountId;
	private String accountName;
	private String token;
	
	private static final int AccountNameLen = 56;
	private static final int TokenLen = 18;
	private static final String SaveConfigName = "dhAppPushData";
	
	public int getAccountId() {
		return accountId;
	}
	
	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}
	
	public String getToken() {
		return token;
	}
	
	public void setToken(String token) {
		this.token = token;
	}
	
	public int getAppId() {
		return appId;
	}
	
	public void setAppId(int appId) {
		this.appId = appId;
	}
	
	public String getAccountName() {
		return accountName;
	}
	
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	
	/**
	 * Layout is big-endian: bytes 0-3 hold the app id, 4-7 the account id, 8-63 the account name,
	 * and the token starts at 64; fields that are zero, negative or empty stay zero-filled.
	 */
	public byte[] toByte()
	{
		byte[] src = new byte[256];
		ByteBuffer buffer = ByteBuffer.allocate(src.length);
		buffer.put(src);
		((Buffer) buffer).position(0);
		
		if (appId > 0) {
			ByteBuffer data = ByteBuffer.allocate(4);
			data.putInt(appId);
			((Buffer) data).position(0);
			((Buffer) buffer).position(0);
            buffer.put(data);
		}
		
		if (accountId > 0) {
			ByteBuffer data = ByteBuffer.allocate(4);
			data.putInt(accountId);
			((Buffer) data).position(0);
			((Buffer) buffer).position(4);
            buffer.put(data);
		}
		
		if (!TextUtils.isEmpty(accountName)) {
			byte[] nameBytes = accountName.getBytes();
			// Names longer than 56 bytes are cut to 56; for example, a 60-byte name keeps its
			// first 56 bytes, and a 5-byte name leaves bytes 13-63 zero.
			ByteBuffer data = ByteBuffer.allocate(Math.min(nameBytes.length, AccountNameLen));
			data.put(nameBytes, 0, data.capacity());
			((Buffer) data).position(0);
			((Buffer) buffer).position(8);
			buffer.put(data.array());
		}
		
		if (!TextUtils.isEmpty(token)) {
			byte[] tokenBytes = token.getBytes();
			ByteBuffer data = ByteBuffer.allocate(tokenBytes.length);
			data.put(tokenBytes);
			((Buffer) data).position(0);
			((Buffer) buffer).position(8 + AccountNameLen);
            buffer.put(data.array());
		}
		
		return buffer.array();
	}
	
	/**
	 * Reads 4 + 4 + 56 + 18 = 82 bytes and overwrites all four fields; names and tokens end at
	 * their first zero byte, so the padding written by toByte is dropped. A source shorter than 82
	 * bytes throws BufferUnderflowException.
	 */
	public Config fromByte(byte[] src) {
		byte[] accountdata = new byte[AccountNameLen];
		byte[] tokendata = new byte[TokenLen];

		ByteBuffer buffer = ByteBuffer.allocate(src.length);
		buffer.put(src);
		((Buffer) buffer).position(0);
		int appId = buffer.getInt();
		int accountId = buffer.getInt();

		buffer.get(accountdata, 0, AccountNameLen);
		String accountName = StringUtils.bytesToString(accountdata);

		buffer.get(tokendata, 0, TokenLen);
		String token = StringUtils.bytesToString(tokendata);
		
		this.appId = appId;
		this.accountId = accountId;
		this.accountName = accountName;
		this.token = token;
		return this;
	}
	
	public void save(Context context) {

		try {
			FileOutputStream fOut = context.openFileOutput(SaveConfigName,Context.MODE_PRIVATE);
			try {
				fOut.write(toByte());
			} finally {
				fOut.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns this object, filled from the file if it could be read, or unchanged if the file is
	 * missing or reading fails.
	 */
	public Config read(Context context) {
		Config config = this;
		try {			
			FileInputStream fIn = context.openFileInput(SaveConfigName);
			byte[] input;
			try {
				// Sizes the array from available() and fills it with a single read call.
				int len = fIn.available();
				input = new byte[len];
				fIn.read(input);
			
			ByteBuffer buffer = ByteBuffer.allocate(input.length);
			buffer.put(input);
			((Buffer) buffer).position(0);
			
			} finally {
				fIn.close();
			}
			config = fromByte(input);//config bytes to Config
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();	
		}
		return config;
	}
	
}
