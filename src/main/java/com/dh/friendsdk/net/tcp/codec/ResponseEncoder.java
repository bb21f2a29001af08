/*
 * Hands each outgoing message to the byte callback as it is. The message must already be a byte[];
 * anything else fails the cast with ClassCastException.
 */
package com.dh.friendsdk.net.tcp.codec;

import com.dh.friendsdk.net.tcp.dispatch.ByteCallback;
import com.dh.friendsdk.net.tcp.dispatch.ResponseWriter;
import com.dh.logsdk.log.Log;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public final class ResponseEncoder implements ResponseWriter {

	private static final String TAG = "DH_ResponseEncoder2";

	private static final CharsetEncoder ENCODER = Charset.forName("UTF-8").newEncoder();

	@Override
	public final void write(final Object message, final ByteCallback callback) throws Exception {

		Log.d(TAG, "write:ResponseEncoder:" + message);

		byte[] s = (byte[]) message;

		callback.acceptBytes(s);

	}
}
