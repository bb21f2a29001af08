/*
 * Builds the heartbeat frame that HeartbeatThread queues: a two-byte length, the command code, the
 * sequence number and an optional protobuf body. getPayload rebuilds the frame in one reused
 * buffer on every call, including each getCommandId call made by RetryTask.
 */
package com.dh.friendsdk.net.tcp.task;

import com.google.protobuf.GeneratedMessageLite;
import com.dh.friendsdk.net.tcp.protocol.ByteCodec;
import com.dh.friendsdk.net.tcp.socket.PacketBuffer;
import com.dh.logsdk.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class  HeartbeatTask extends RetryTask {

	private PacketBuffer buffer = PacketBuffer.allocate(256);

	public static HeartbeatTask create() {
		return  new HeartbeatTask();
	}

	private int code;
	private int seq = 0;
	private GeneratedMessageLite payload;
	private GeneratedMessageLite getPayload2() {
		return payload;
	}

	private void setPayload(GeneratedMessageLite payload) {
		this.payload = payload;
	}

	private int getCode() {
		return code;
	}

	/**
	 * Stores 0xCE3F (52799) as the code, the value SessionTaskManager compares with getCommandId
	 * to stop the session once retries run out.
	 */
	public final void setCode(int retry) {
		code = 0xCE3F;
	}

	private int getSeq() {
		return seq;
	}

	private void setSeq(int seq) {
		this.seq = seq;
	}

	@Override
	public final byte[] getPayload() {
		byte[] body_line = null;
		ByteArrayOutputStream out = null;
		try {
			this.buffer.setAutoExpand(true);
			this.buffer.setPosition(2);//指针 越过 字节长度
			this.buffer.putShort(ByteCodec.swapShortBytes((short) code));//网络字节 Tcp
			this.buffer.putShort(ByteCodec.swapShortBytes((short) this.seq));
			if (this.payload != null) {
				out = new ByteArrayOutputStream();
				this.payload.writeTo(out);
				this.buffer.putBytes(out.toByteArray());
			}
			this.buffer.flip();
			this.buffer.setPosition(0);
			// Example: with no body the frame is 6 bytes, and the length field at index 0 holds 4,
			// covering the code and sequence only.
			int length = this.buffer.limit();
			// 计算body_length
			this.buffer.putShort(ByteCodec.swapShortBytes((short) (length - 2)));//写入指针 第一个 数组字节数 高两位
			body_line = new byte[(length)];//第一位是数组字节数
			this.buffer.setPosition(0);
			this.buffer.getBytes(body_line);
		} catch (Exception e) {
			Log.e(e.getMessage());
			body_line = null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ex) {
					Log.e(ex.getMessage());
				}
			}
		}
		return body_line;

	}
}
