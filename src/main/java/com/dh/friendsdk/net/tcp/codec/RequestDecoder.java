/*
 * Reassembles inbound TCP bytes into frames: a two-byte length, then that many body bytes. Each
 * whole frame, length included, goes to the callback. Bytes that do not yet make a frame are
 * parked on the client under one attribute and put ahead of the next input, so calls for one
 * client must arrive in order. intercept returns true only when the input ends exactly on a frame
 * boundary.
 */
package com.dh.friendsdk.net.tcp.codec;

import com.dh.friendsdk.net.tcp.protocol.ByteCodec;
import com.dh.friendsdk.net.tcp.socket.TcpClient;
import com.dh.friendsdk.net.tcp.socket.PacketBuffer;
import com.dh.friendsdk.net.tcp.dispatch.Interceptor;
import com.dh.friendsdk.net.tcp.dispatch.ObjectCallback;
import com.dh.logsdk.log.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

public final class RequestDecoder implements Interceptor {

	private static final String TAG = "DH_decoder_RequestDecoder2";

	private static final String UTF8 = "UTF-8";
	private static final String GBK = "GBK";

	private static final String LEFT_BYTE_BUFF_KEY = "leftByteBuff";

	private static final CharsetDecoder UTF8_DECODER = Charset.forName(UTF8).newDecoder();
	private static final CharsetDecoder GBK_DECODER = Charset.forName(GBK).newDecoder();

	@Override
	public final boolean intercept(final TcpClient client, final PacketBuffer buffer, final ObjectCallback callback)
		throws Exception {
		boolean flag = false;
		// A leftover from the previous call is merged ahead of the new bytes. The attribute is
		// cleared first, so the leftover is used once and the recursive call below sees none.
		byte[] leftBuff = (byte[]) client.getAttribute(LEFT_BYTE_BUFF_KEY);
		PacketBuffer buff;
		if (leftBuff == null) {
			buff = buffer;
		} else {
			client.setAttribute(LEFT_BYTE_BUFF_KEY, null);
			buff = PacketBuffer.allocate(leftBuff.length + buffer.remaining());
			buff.setAutoExpand(true);
			buff.putBytes(leftBuff);
			buff.putBuffer(buffer);
			buff.flip();
		}
		final boolean condition = isMessageComplete(buff);
		if (condition) {
			// isMessageComplete leaves the position at 2, so it goes back to 0 before the frame is
			// copied.
			buff.setPosition(0);
			byte[] messages;
			try {
				CharsetDecoder decode = UTF8_DECODER;
				messages = readMessage(buff);
			} catch (IOException exception) {
				CharsetDecoder gbk_decode = GBK_DECODER;
				messages = readMessage(buff);
			}
			callback.accept(messages);
			// Example: a length field of 5 with 10 bytes in total gives a 7-byte frame and 3
			// remaining bytes, which are copied out for another pass.
			int remaining = buff.remaining();
			if (remaining > 0) {
				PacketBuffer stopBuff = PacketBuffer.allocate(remaining).setAutoExpand(true);
				byte[] stopTrunk = new byte[buff.remaining()];
				buff.getBytes(stopTrunk);
				stopBuff.putBytes(stopTrunk);
				stopBuff.setPosition(0);
				Log.v(TAG, " 粘包 " + stopTrunk);
				// A second whole frame in the remainder is handled by recursion, and its result
				// becomes this call's result.
				if (isMessageComplete(stopBuff)) {
					Log.v(TAG, "粘包处理");
					return this.intercept(client, stopBuff, callback);
				}
				Log.e(TAG, "断包了，请求处理----------》》》》");
				// An incomplete remainder is kept as the next leftover only when getType returns
				// 2.
				int type_stop = stopBuff.getType();
				if (type_stop == 2) {
					Log.e(TAG, "断包了，已经接受请求处理----------》》》》");
					byte[] max_lives_stop = new byte[stopBuff.limit()];
					stopBuff.setPosition(0);
					stopBuff.getBytes(max_lives_stop);
					client.setAttribute(LEFT_BYTE_BUFF_KEY, max_lives_stop);
				}
			} else {
				flag = true;
			}
		} else {
			Log.v(TAG, "不够一个包");
			// Not enough bytes yet: keep them, the earlier leftover included, for the next call,
			// rewind the input and return false.
			byte[] left_bytes = new byte[buff.limit()];
			buff.setPosition(0);
			buff.getBytes(left_bytes);
			client.setAttribute(LEFT_BYTE_BUFF_KEY, left_bytes);
			buffer.setPosition(0);
		}
		return flag;
	}

	private static byte[] readMessage(PacketBuffer buff) throws IOException {
		// The length is the swapped short at index 0, masked to 0..65535. Copying length plus 2
		// bytes leaves the position just past the frame.
		int body_line = ByteCodec.swapShortBytes(buff.getShort(0)) & 0xFFFF;
		buff.setPosition(0);
		byte[] bodyfarmes = new byte[body_line + 2];
		buff.getBytes(bodyfarmes);
		return bodyfarmes;
	}

	private static boolean isMessageComplete(PacketBuffer buff) throws Exception {
		boolean flag = false;
		buff.setPosition(0);
		Log.v(TAG, "messageComplete in :" + buff.remaining());
		if (buff.remaining() >= 2) {//第一个byte 两个字节 short
			int body_line_stop = ByteCodec.swapShortBytes(buff.getShort(0)) & 0xFFFF;
			Log.v(TAG, "body_length -->>" + body_line_stop);
			buff.setPosition(2);//第2个下标
			if (buff.remaining() >= body_line_stop) {//判断 缓存的byte是否大于等于body_line
				flag = true;
			}
		}
		return flag;
	}
}
