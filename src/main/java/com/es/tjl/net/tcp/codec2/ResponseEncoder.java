/*
 * Logs each outgoing message and hands the object unchanged to the ByteOutput. No bytes are built
 * here, so any framing must already be in the message, such as the length prefix the message
 * classes write.
 */
package com.es.tjl.net.tcp.codec2;

import com.dh.logsdk.log.Log;
import com.es.tjl.net.tcp.client.DhTcpClient;
import com.es.tjl.net.tcp.codec.ByteOutput;
import com.es.tjl.net.tcp.codec.Encoder;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public class ResponseEncoder implements Encoder {
	private static final String TAG = "DH_ResponseEncoder2";
	private static final CharsetEncoder encoder = Charset.forName("UTF-8").newEncoder();

	@Override
	public void encode(DhTcpClient client, Object message, ByteOutput out) throws Exception {
		Log.d(TAG, "write:ResponseEncoder:"+message);
		out.write(message);
	}

}
