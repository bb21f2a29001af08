/*
 * Frames two payloads around the local IP address string. It writes five ints, each through
 * Util.swapInt: total length, sequence and the three part lengths. Then come the first payload,
 * the IP bytes and the last payload.
 */
package com.es.tjl.net.packet;

import com.es.tjl.protocol.Encodable;
import com.es.tjl.openapi.util.NetUtils;
import com.es.appstore.util.Util;

import java.nio.ByteBuffer;

public class LengthPrefixedRequest implements Encodable {
	private ByteBuffer buffer;
	private byte[] firstPayload;
	private byte[] lastPayload;
	private int sequence = 0;

	@Override
	public byte[] toBytes() {
		// 计算请求数据总长度
		int firstPayloadLength = firstPayload.length;
		// 获取请求IP,并转化为字节数组
		String ipStr = NetUtils.getLocalIpAddress().trim();
		// The length and the bytes written later both come from getBytes with the same default
		// charset, so the declared IP length matches what is put.
		int ipLength = ipStr.getBytes().length;
		int lastPayloadLength = lastPayload.length;
		// The 20 covers the five header ints, so the total counts itself; payloads of 10 and 5
		// bytes with a 9-byte IP string give 20 + 10 + 9 + 5 = 44.
		int totalLength = 4 + 4 + 4 + 4 + 4 + firstPayloadLength + ipLength
				+ lastPayloadLength;

		// A new buffer is made on every call, so toBytes() can be repeated; both payloads must be
		// non-null.
		buffer = ByteBuffer.allocate(totalLength);
		buffer.putInt(Util.swapInt(totalLength));
		buffer.putInt(Util.swapInt(sequence));
		buffer.putInt(Util.swapInt(firstPayloadLength));
		buffer.putInt(Util.swapInt(ipLength));
		buffer.putInt(Util.swapInt(lastPayloadLength));
		buffer.put(firstPayload);
		buffer.put(ipStr.getBytes());
		buffer.put(lastPayload);
		return buffer.array();
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public byte[] getFirstPayload() {
		return firstPayload;
	}

	public void setFirstPayload(byte[] firstPayload) {
		this.firstPayload = firstPayload;
	}

	public byte[] getLastPayload() {
		return lastPayload;
	}

	public void setLastPayload(byte[] lastPayload) {
		this.lastPayload = lastPayload;
	}
}
