/*
 * Builds an 18-byte push acknowledgement. The constructor writes the header: length 16, type 0x1A
 * and a zero reserved word. toBytes writes pushType, pushId and read as swapped ints at offsets 6,
 * 10 and 14, which fills the buffer exactly. All three are rewritten on each call, so the setters
 * take effect on the next toBytes.
 */
package com.es.tjl.net.tcp.message;

import com.dh.logsdk.log.Log;
import com.es.tjl.protocol.Encodable;
import com.es.appstore.util.Util;

import java.nio.ByteBuffer;

public class PushAckMessage implements Encodable {
	
	private int pushType = 0;
	private int pushId = 0;
	private int read = 0;
	
	private ByteBuffer buffer = ByteBuffer.allocate(18);
	public PushAckMessage(){
		// 消息长度
		buffer.putShort((short) 16);

		// 消息类型 0x1A
		buffer.putShort(Util.swapShort((short) 0x1A));

		// 保留字
		buffer.putShort(Util.swapShort((short) 0x00));		
	}

	@Override
	public byte[] toBytes() {
		buffer.position(6);
		buffer.putInt(Util.swapInt(pushType));	
		
		buffer.position(10);
		buffer.putInt(Util.swapInt(pushId));
		
		
		buffer.position(14);
		buffer.putInt(Util.swapInt(read));
		return buffer.array();
	}
	
	public int getPushId() {
		return pushId;
	}
	
	public void setPushId(int pushID) {
		this.pushId = pushID;
	}

	public int getRead() {
		return read;
	}

	public void setRead(int read) {
		this.read = read;
	}

	public int getPushType() {
		return pushType;
	}

	public void setPushType(int pushType) {
		this.pushType = pushType;
	}
	
	public void logFields(){
        Log.d("mPushType  --->>>    " + pushType);
        Log.d("mPushID  --->>>    " + pushId);
        Log.d("mRead  --->>>    " + read);
	}

}
