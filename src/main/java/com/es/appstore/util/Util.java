package com.es.appstore.util;

import com.es.tjl.net.tcp.buffer.IoBuffer;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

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

	/** The dynamic code changes once a minute. */
	private static final int CODE_STEP_SECONDS = 60;

	/**
	 * The six-digit dynamic code of the account seed at the given server time
	 * ("yyyy-MM-dd HH:mm:ss"), a time-based one-time password as RFC 6238 describes: HMAC-SHA1
	 * keyed with the seed's UTF-8 bytes over the big-endian 8-byte count of 60-second steps since
	 * the Unix epoch, dynamic truncation, the low six decimal digits zero-padded. The time is read
	 * as the server's wall clock (China Standard Time, UTC+8), so the code depends on the string
	 * only, not on the device's time zone. "000000" without a seed or a readable time.
	 */
	public static String CodeGenFromTime(String seed, String time) {
		if (seed == null || seed.length() == 0 || time == null) {
			return "000000";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		long step;
		try {
			step = format.parse(time).getTime() / 1000L / CODE_STEP_SECONDS;
		} catch (ParseException e) {
			return "000000";
		}
		byte[] counter = new byte[8];
		for (int i = 7; i >= 0; i--) {
			counter[i] = (byte) step;
			step >>>= 8;
		}
		byte[] hash;
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(seed.getBytes(UTF8), "HmacSHA1"));
			hash = mac.doFinal(counter);
		} catch (GeneralSecurityException e) {
			// Every Java platform provides HmacSHA1.
			throw new IllegalStateException(e);
		}
		int offset = hash[hash.length - 1] & 0x0f;
		int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
				| ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
		return String.format(Locale.US, "%06d", binary % 1000000);
	}
}
