/*
 * Decodes an incoming push frame into an immutable value object built only through parse. The
 * 6-byte header is skipped, then the fields are read in fixed order.
 */
package com.es.tjl.net.tcp.message;

import com.dh.logsdk.log.Log;
import com.es.appstore.util.Util;

import java.nio.ByteBuffer;

public class PushMessage {

	private int size = 0;
	private byte pushType;
	private int pushId = -1;
	private int version = -1;
	private int account = -1;
	private String contextText = null;
	private String url = null;

	private PushMessage(int size, byte pushType, int pushId, int version, int account, String contextText, String url) {
		this.size = size;
		this.pushType = pushType;
		this.pushId = pushId;
		this.version = version;
		this.account = account;
		this.contextText = contextText;
		this.url = url;
	}

	public static PushMessage parse(byte[] bytes) {

		// The bytes are copied into a new buffer of the same size. After put the position is at
		// the end, so it must be moved back to 6 before reading.
		ByteBuffer buffer = ByteBuffer.allocate(bytes.length);
		buffer.put(bytes);
	
		buffer.position(6);
		// The layout is size at 6–9, a one-byte pushType at 10, pushId at 11–14, version at 15–18
		// and account at 19–22. Both strings follow from offset 23. Input too short for a getInt
		// throws BufferUnderflowException.
		int size = Util.swapInt(buffer.getInt());
		byte pushType = buffer.get();
		int pushId = Util.swapInt(buffer.getInt());
		int version = Util.swapInt(buffer.getInt());
		int account = Util.swapInt(buffer.getInt());
		
		// The two strings are read in order, so url starts wherever Util.readUtf8String leaves the
		// buffer after contextText.
		String contextText = Util.readUtf8String(buffer);
		String url = Util.readUtf8String(buffer);
	
		return new PushMessage(size, pushType, pushId, version, account, contextText, url);
	}

	public byte getPushType() {
		return pushType;
	}

	public String getContextText() {
		return contextText;
	}

	public int getSize() {
		return size;
	}

	public int getPushId() {
		return pushId;
	}

	public int getVersion() {
		return version;
	}

	public int getAccount() {
		return account;
	}

	public String getUrl() {
		return url;
	}
	
	public void logFields(){
        Log.e("-            iSize:" + size);
        Log.e("-            mAppPushType:" + pushType);
        Log.e("-            mPushId:" + pushId);
        Log.e("-            mVersion:" + version);
        Log.e("-            mAccount:" + account);
        Log.e("-            mContextText:" + contextText);
        Log.e("-            mURL:" + url);
	}
}
