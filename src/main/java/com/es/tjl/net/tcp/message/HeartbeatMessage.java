/*
 * Builds a fixed 6-byte heartbeat frame once in the constructor: length 4, type 0x26 and a zero
 * reserved word, the last two passed through Util.swapShort. RetryTask resends it on a timer.
 */
package com.es.tjl.net.tcp.message;

import com.es.tjl.net.tcp.retry.RetryTask;
import com.es.appstore.util.Util;

import java.nio.ByteBuffer;

public class HeartbeatMessage extends RetryTask {
	private ByteBuffer buffer;

	public HeartbeatMessage() {
		super();
		buffer = ByteBuffer.allocate(6);
		// 消息长度
		buffer.putShort((short) 4);

		// 消息类型 0x26
		buffer.putShort(Util.swapShort((short) 0x26));

		// 保留字
		buffer.putShort(Util.swapShort((short) 0x00));
	}

	@Override
	public byte[] toBytes() {
		return buffer.array();
	}

	public void onClose() {
	}
}
