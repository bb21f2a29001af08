package com.es.appstore.util;

import com.es.tjl.net.tcp.buffer.IoBuffer;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Byte helpers for the TCP packets. Java buffers are big-endian while the server's ints and
 * shorts are little-endian, so values go through swapShort/swapInt on their way in and out.
 * Variable strings are framed as a little-endian u16 byte count followed by UTF-8 bytes.
 */
public class Util {
	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * Swaps the two bytes, e.g. 0x1234 becomes 0x3412.
	 */
	public static short swapShort(short s) {
		return (short) (((s & 0xff) << 8) | ((s >> 8) & 0xff));
	}

	/**
	 * Reverses the byte order, e.g. 0x12345678 becomes 0x78563412.
	 */
	public static int swapInt(int i) {
		return ((i & 0xff) << 24) | ((i & 0xff00) << 8) | ((i >>> 8) & 0xff00) | (i >>> 24);
	}

	/**
	 * The packet type: the little-endian short at bytes 2-3, after the length prefix.
	 */
	public static short readShortValue(byte[] data) {
		return (short) ((data[2] & 0xff) | ((data[3] & 0xff) << 8));
	}

	/**
	 * A fixed zero-padded slot as a string: the bytes up to the first zero, decoded with the
	 * default charset that String.getBytes() wrote them with.
	 */
	public static String bytesToString(byte[] b) {
		int len = 0;
		while (len < b.length && b[len] != 0) {
			len++;
		}
		return new String(b, 0, len);
	}

	/**
	 * Reads a little-endian u16 byte count, then that many UTF-8 bytes.
	 */
	public static String readUtf8String(ByteBuffer reader) {
		int len = swapShort(reader.getShort()) & 0xffff;
		byte[] b = new byte[len];
		reader.get(b);
		return new String(b, UTF8);
	}

	/**
	 * Writes the UTF-8 bytes of value behind their little-endian u16 byte count.
	 */
	public static void writeString(IoBuffer writer, String value) {
		byte[] b = value.getBytes(UTF8);
		writer.putShort(swapShort((short) b.length));
		writer.put(b);
	}
}
