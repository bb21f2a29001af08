/*
 * Splits a TCP byte stream into frames. Each frame is an unsigned 16-bit body length followed by
 * that many body bytes. decode merges any bytes kept from the previous call, which are stored as a
 * client attribute. It then writes each whole frame to the MessageOutput, including its 2-byte
 * prefix, and recurses over the bytes that follow. An unfinished tail is stored on the client for
 * the next call. It returns true only when the input ends exactly on a frame boundary.
 */
package com.es.tjl.net.tcp.codec2;

import com.dh.logsdk.log.Log;
import com.es.tjl.net.tcp.client.DhTcpClient;
import com.es.tjl.net.tcp.buffer.IoBuffer;
import com.es.tjl.net.tcp.codec.Decoder;
import com.es.tjl.net.tcp.codec.MessageOutput;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

public class RequestDecoder implements Decoder {

	private static final String TAG = "DH_decoder_RequestDecoder2";
	private static final String UTF8_CHARSET = "UTF-8";
	private static final String GBK_CHARSET = "GBK";
	/**
	 * Client attribute key for the bytes of an unfinished frame, carried from one decode call to
	 * the next.
	 */
	private static final String LEFT_BYTE_BUFF_KEY = "leftByteBuff";

	private static final CharsetDecoder utf8Decoder = Charset.forName(UTF8_CHARSET).newDecoder();
	private static final CharsetDecoder gbkDecoder = Charset.forName(GBK_CHARSET).newDecoder();     //这个是发过来的encode为gbk的类型时处理的

	@Override
	public boolean decode(DhTcpClient client, IoBuffer rbuffer, MessageOutput mout) throws Exception {
		/*
		 * 粘包： 缓存剩下的字节数组，下次处理。
		 */

		IoBuffer ibuffer = null;          //如果有缓存的话将缓存的值放入新buffer
		byte[] leftBuff = (byte[]) client.getAttribute(LEFT_BYTE_BUFF_KEY);
		if (leftBuff != null) {         //如果原来发送-端发数据了没有发送完所以进行了缓存处理,则在这个buffer里面添加这次数据
			// The attribute is cleared before merging, so saved bytes are consumed exactly once.
			client.setAttribute(LEFT_BYTE_BUFF_KEY, null);
			ibuffer = IoBuffer.allocate(leftBuff.length + rbuffer.remaining());    //分配能容纳缓存和本次数据的buffer
			ibuffer.setAutoExpand(true);
			ibuffer.put(leftBuff);
			ibuffer.put(rbuffer);
			ibuffer.flip();
		} else {       //否则直接使用这次的数据
			ibuffer = rbuffer;
		}

		if (isComplete(ibuffer)) {               //判断这次添加完成后的数据装还是不全一个包的数据
			// isComplete leaves the position at 2, but decodeBytes copies from offset 0 so that
			// the length prefix is included.
			ibuffer.position(0);

			byte[] body_bytes = null;
			try {
				body_bytes = decodeBytes(ibuffer, utf8Decoder, UTF8_CHARSET);
			} catch (IOException e) {
				body_bytes = decodeBytes(ibuffer, gbkDecoder, GBK_CHARSET);
			}
			// The frame is written with its prefix: a prefix of 4 gives 6 bytes.
			mout.write(body_bytes);             //数据放入output

			// 剩下的。如果正好是一个包，则不进入递归。
			if (ibuffer.remaining() > 0) {               //判断这次解包后是否包多了一个包
				//有粘包
				IoBuffer pack = IoBuffer.allocate(ibuffer.remaining()).setAutoExpand(true);
				byte[] part = new byte[ibuffer.remaining()];
				ibuffer.get(part);            //数据读到分段的包中
				pack.put(part);
				pack.position(0);
				Log.v(TAG, " 粘包 " + part);


				// 递归执行
				if (isComplete(pack)) {        //如果处理的包经过粘包后直接就全了则直接递归调用一次
					Log.v(TAG, "粘包处理");
					return decode(client, pack, mout);
				}
				// 半包
				Log.e(TAG, "断包了，请求处理----------》》》》");
				// The partial frame is kept for the next call only when pack.status() returns 2.
				if (pack.status() == 2) {
					Log.e(TAG, "断包了，已经接受请求处理----------》》》》");
					byte[] left_bytes = new byte[pack.limit()];
					pack.position(0);
					pack.get(left_bytes);
					client.setAttribute(LEFT_BYTE_BUFF_KEY, left_bytes);
				}
			} else {           //正好是一个完整的包
				return true;
			}
		} else {                       //不够一个包，还原position
			Log.v(TAG, "不够一个包");
			// The whole merged input is saved, and rbuffer is rewound to 0 before returning false.
			byte[] left_bytes = new byte[ibuffer.limit()];
			ibuffer.position(0);
			ibuffer.get(left_bytes);
			client.setAttribute(LEFT_BYTE_BUFF_KEY, left_bytes);
			rbuffer.position(0);
		}
		return false;

	}

	private byte[] decodeBytes(IoBuffer buffer, CharsetDecoder decoder, String cset) throws IOException {
		// Copies length + 2 bytes starting at offset 0, which leaves the buffer positioned after
		// the frame. A prefix of 106 copies 108 bytes.
		int body_length = buffer.getShort(0) & 0xFFFF;
		buffer.position(0);

		int length = body_length;

		byte[] ab = new byte[length + 2];

		buffer.get(ab);

		return ab;
	}

	/**
	 * A frame is complete when at least 2 bytes exist and the bytes after the prefix number at
	 * least the body length. A prefix of 4 needs 6 bytes in total. This method moves the position
	 * to 0 or 2.
	 */
	private boolean isComplete(IoBuffer buffer) throws Exception {    //判断是否是不够一个包如果不够返回false
		boolean b = false;

		int body_length;

		buffer.position(0);

		Log.v(TAG, "messageComplete in :" + buffer.remaining());

		if (buffer.remaining() >= 2) {
			body_length = buffer.getShort(0) & 0xFFFF;
			Log.v(TAG, "body_length -->>" + body_length);

			buffer.position(2);
			if (buffer.remaining() >= body_length) {
				b = true;
			}
		}

		return b;
	}

}
