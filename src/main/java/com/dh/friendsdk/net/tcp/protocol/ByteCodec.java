/*
 * Converts integers and strings to and from the byte layout of the TCP frames. Every two-byte
 * field is byte-swapped, so a read through ByteBuffer's default big-endian getShort is passed to
 * swapShortBytes, and a write passes through it first. Frames begin with a six-byte header:
 * getCommandId reads the id from bytes 2-3 and getPayload returns the bytes after byte 6. The
 * string readers take a swapped two-byte length and then that many bytes, and decode them as GBK,
 * UTF-8 or one char per byte up to the first zero.
 */
package com.dh.friendsdk.net.tcp.protocol;

import com.dh.friendsdk.net.tcp.socket.PacketBuffer;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 整形数据<->二进制数据转换类
 */
public final class ByteCodec {

    /**
     * Masking with 0xFFFF widens without sign extension, e.g. (short) -12754 becomes 52782, so
     * command ids above 32767 stay positive.
     */
    private static int unsignedShort(short num) {
        int ret = 0xFFFF & num;
        return ret;
    }

    /**
     * 转换short为大端（big-endian）
     *
     * @param s short
     * @return 转换结果
     */
    public static short swapShortBytes(short s) {
        // Example 0x1234: temp becomes 0x3400, s becomes 0x12, and the sum gives 0x3412.
        int mask = 0xff;
        int temp = s & mask;
        temp <<= 8;
        s >>>= 8;
        // s is promoted to int with sign extension before the unsigned shift, so for 0xABCD the
        // shift yields 0xFFAB; this mask drops the sign bits and leaves 0xAB, giving 0xCDAB in the
        // end.
        s &= mask;
        s += temp;
        return s;
    }

    /**
     * 转换int为大端（big-endian）
     *
     * @param i int
     * @return 转换结果
     */
    private static int swapIntBytes(int i) {
        // The bytes are stored low byte first and rebuilt high byte first, which reverses them:
        // 0x11223344 becomes 0x44332211.
        byte[] data = new byte[4];
        data[3] = (byte) ((i >> 24) & 0xff);
        data[2] = (byte) ((i >> 16) & 0xff);
        data[1] = (byte) ((i >> 8) & 0xff);
        data[0] = (byte) (i & 0xff);

        int outData = 0;
        for (int i2 = 0; i2 < 4; i2++) {
            outData = outData << 8;
            // Masking the byte with 0xff keeps a negative byte from sign-extending and setting all
            // the higher bits with ones.
            outData = outData | (data[i2] & 0xff);
        }

        return outData;
    }

    /**
     * 转换long为大端（big-endian）
     *
     * @param l long
     * @return 转换结果
     */
    private static long swapLongBytes(long l) {
        // Works like swapIntBytes over eight bytes, e.g. 0x0102030405060708 becomes
        // 0x0807060504030201.
        byte[] data = new byte[8];
        data[7] = (byte) ((l >> 56) & 0xFF);
        data[6] = (byte) ((l >> 48) & 0xFF);
        data[5] = (byte) ((l >> 40) & 0xFF);
        data[4] = (byte) ((l >> 32) & 0xFF);
        data[3] = (byte) ((l >> 24) & 0xFF);
        data[2] = (byte) ((l >> 16) & 0xFF);
        data[1] = (byte) ((l >> 8) & 0xFF);
        data[0] = (byte) ((l >> 0) & 0xFF);

        long outData = 0;
        for (int i2 = 0; i2 < 8; i2++) {
            outData = outData << 8;
            outData = outData | (data[i2] & 0xff);
        }
        return outData;
    }

    /**
     * 大端（big-endian）byte[]转为String，以'\0'为结束符
     *
     * @param b
     * @return 转换结果
     */
    private static String bytesToCString(byte[] b) {
        // Stops at the first zero byte. Each byte is cast straight to char, so only values 0 to
        // 127 keep their code point.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            if (b[i] == 0) {
                break;
            }
            sb.append((char) b[i]);
        }
        return sb.toString();
    }

    /**
     * 大端（big-endian）byte[]转为String，忽略结束符
     *
     * @param b
     * @return 转换结果
     */
    private static String bytesToString(byte[] b) {
        // Same byte-to-char mapping as bytesToCString, but zero bytes are kept as '\0' chars.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            sb.append((char) b[i]);
        }
        return sb.toString();
    }

    private static void writeString(PacketBuffer writer, String value) {
        // Writes a swapped two-byte length, then the bytes of the string in the platform default
        // charset. A length above 32767 wraps when cast to short.
        short len = (short) value.length();
        short len2 = swapShortBytes(len);
        writer.putShort(len2);
        writer.putBytes(value.getBytes());
    }

    private static String readRawString(ByteBuffer reader) {
        short len = reader.getShort();
        short len2 = swapShortBytes(len);
        // A swapped length above 32767 is negative here, and new byte[] throws
        // NegativeArraySizeException. If fewer bytes remain in the buffer, get throws
        // BufferUnderflowException.
        byte[] b = new byte[len2];
        reader.get(b);
        return bytesToCString(b);
    }

    private static String readGbkString(ByteBuffer reader) {
        short len = reader.getShort();
        short len2 = swapShortBytes(len);
        byte[] b = new byte[len2];
        reader.get(b);
        String message = null;
        try {
            // If GBK is not available, the bytes are decoded one per char up to the first zero
            // byte.
            message = new String(b, "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            message = bytesToCString(b);
        }
        return message;
    }

    private static String readUtf8String(ByteBuffer reader) {
        short len = reader.getShort();
        short len2 = swapShortBytes(len);
        byte[] b = new byte[len2];
        reader.get(b);
        String message = null;
        try {
            // UTF-8 is a charset that every Java platform must provide, so the fallback below is
            // not expected to run.
            message = new String(b, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            message = bytesToCString(b);
        }
        return message;
    }

    /**
     * 获取指令Id
     *
     * @param data 数据
     * @return 指令Id
     */
    public static int getCommandId(byte[] data) {
        // Bytes 2-3 of the header hold the byte-swapped command id. Input shorter than 4 bytes throws
        // BufferUnderflowException.
        ByteBuffer reader = ByteBuffer.allocate(data.length);
        reader.put(data);
        ((Buffer) reader).position(2);
        short len = reader.getShort();
        len = swapShortBytes(len);
        // Example: swapped bytes that read as (short) -12754 come back as 52782.
        return unsignedShort(len);
    }

    /**
     * 获取应用层的负载
     *
     * @param data
     * @return
     */
    public static byte[] getPayload(byte[] data) {
        byte[] payload = null;
        //payload检查
        if (data.length <= 6) {
            // A frame of six bytes or fewer holds only the header, and the result is null rather
            // than an empty array, so callers must check for null.
            return null;
        } else {
            // 读取有效负载
            ByteBuffer reader = ByteBuffer.allocate(data.length);
            reader.put(data);
            ((Buffer) reader).position(6);
            payload = new byte[reader.remaining()];
            reader.get(payload);
        }
        return payload;
    }
}
